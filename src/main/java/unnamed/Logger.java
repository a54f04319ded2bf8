package unnamed;

/** The app's debug log. */
public class Logger {
    public static void debug(String message) {
        LogUtils.d(message);
    }
}
