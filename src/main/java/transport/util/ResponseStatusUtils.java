package transport.util;

/**
 * Equality, hash and name of a BackendResponse status, which is kept as its number (0 means none).
 */
public final class ResponseStatusUtils {

    public static boolean equal(int status, int otherStatus) {
        return status == otherStatus;
    }

    public static int hash(int status) {
        return status;
    }

    public static String name(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                // 0 is "no status".
                return "null";
        }
    }
}
