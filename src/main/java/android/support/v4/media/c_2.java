package android.support.v4.media;

/**
 * Names of the BackendResponse status numbers.
 */
public final class c_2 {

    public static String k(int status) {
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
