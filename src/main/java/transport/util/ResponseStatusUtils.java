package transport.util;

/**
 * Equality and hash of a BackendResponse status, which is kept as its number (0 means none).
 */
public final class ResponseStatusUtils {

    public static boolean equal(int status, int otherStatus) {
        return status == otherStatus;
    }

    public static int hash(int status) {
        return status;
    }
}
