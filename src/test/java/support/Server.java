package support;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The stand-in server on the port of api_base_url, and a wait for answers handed to the main thread. */
public class Server {
    private static HttpServer server;

    public static void start() throws IOException {
        if (server == null) {
            server = ApiServer.start(8787, new File("stubs/server/data"));
        }
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
