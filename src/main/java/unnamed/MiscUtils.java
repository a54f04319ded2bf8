package unnamed;

/** Unit conversions ({@link DisplayUtils}) and flag tests. */
public class MiscUtils extends DisplayUtils {
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
