package unnamed;

import java.util.UUID;

/** Ids of stored rows. */
public class IdUtils {
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
