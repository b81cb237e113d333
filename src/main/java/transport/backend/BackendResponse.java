package transport.backend;

/**
 * What a backend answers to a send: a status (1 OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR,
 * 4 INVALID_PAYLOAD) and how long to wait before the next request.
 */
public abstract class BackendResponse {

    public abstract int getStatus();

    public abstract long getNextRequestWaitMillis();
}
