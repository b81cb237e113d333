/*
 * Contract for a transport backend: send a batch request, and enrich a single event.
 */
package transport.backend;

import transport.event.Event;

public interface Backend {

  BackendResponse send(BackendRequest request);

  Event enrich(Event input);
}
