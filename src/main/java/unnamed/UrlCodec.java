package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** URL encoding in UTF-8. */
public class UrlCodec {
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
