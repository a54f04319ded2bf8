package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the servers that the app calls and that can't be had: the sentence service, the
 * weather service and the hot-search service, answered from data files on this machine.
 * Run: java stubs/server/ApiServer.java PORT DATA_DIR
 * GET /sentence             one line of sentences.jsonl, picked at random
 * GET /weather?city=NAME    the weather of the city from weather.tsv (city TAB json); 404 if unknown
 * GET /hot?sources=a,b      {"code":200,"data":{"a":[...],"b":[...]}} from hot.tsv (source TAB json array)
 */
public class ApiServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ApiServer on port " + args[0]);
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        Random random = new Random();
        server.createContext("/sentence", ex -> {
            List<String> lines = Files.readAllLines(new File(dataDir, "sentences.jsonl").toPath());
            answer(ex, 200, lines.get(random.nextInt(lines.size())));
        });
        server.createContext("/weather", ex -> {
            String weather = table(dataDir, "weather.tsv").get(query(ex).get("city"));
            answer(ex, weather == null ? 404 : 200, weather == null ? "{\"error\":\"unknown city\"}" : weather);
        });
        server.createContext("/hot", ex -> {
            Map<String, String> lists = table(dataDir, "hot.tsv");
            StringBuilder data = new StringBuilder();
            for (String source : query(ex).getOrDefault("sources", "").split(",")) {
                if (lists.containsKey(source)) {
                    data.append(data.length() == 0 ? "" : ",").append('"').append(source).append("\":").append(lists.get(source));
                }
            }
            answer(ex, 200, "{\"code\":200,\"data\":{" + data + "}}");
        });
        server.start();
        return server;
    }

    private static Map<String, String> table(File dataDir, String name) throws IOException {
        Map<String, String> rows = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(dataDir, name).toPath())) {
            String[] cells = line.split("\t", 2);
            if (cells.length == 2) {
                rows.put(cells[0], cells[1]);
            }
        }
        return rows;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
