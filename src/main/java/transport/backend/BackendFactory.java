/*
 * Creates a Backend for a given RequestContext.
 */
package transport.backend;

public interface BackendFactory {
  Backend create(RequestContext requestContext);
}
