/*
 * Abstract value that pairs an iterable of events with an extras byte array; BackendRequestValue
 * implements it.
 */
package transport.backend;

import com.google.auto.value.AutoValue;

import transport.event.Event;

@AutoValue
public abstract class BackendRequest {

    public abstract Iterable<Event> getEvents();

    public abstract byte[] getExtras();
}
