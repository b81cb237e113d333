package http;

/**
 * The status code and the body (null when the server sent none) of one HTTP response.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
