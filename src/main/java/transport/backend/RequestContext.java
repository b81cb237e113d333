package transport.backend;

/**
 * What a BackendFactory is given to build a Backend.
 */
public abstract class RequestContext {
}
