/*
 * Concrete BackendRequest that stores events and extras as given and compares them by content.
 * Extras are compared and hashed with the Arrays helpers, since a byte array's own equals and
 * hashCode go by identity.
 */
package transport.backend;

import transport.event.Event;

import java.util.Arrays;

public final class BackendRequestValue extends BackendRequest {

  public final Iterable<Event> events;
  public final byte[] extras;

  private BackendRequestValue(
      final Iterable<Event> events,
      final byte[] extras) {
    this.events = events;
    this.extras = extras;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendRequest) {
      BackendRequest that = (BackendRequest) o;
      // Events compare by their own equals; extras are read straight from the field when the other
      // object is also this class, and otherwise through getExtras.
      return (this.events.equals(that.getEvents()))
           && (Arrays.equals(this.extras, (that instanceof BackendRequestValue) ? ((BackendRequestValue) that).extras : that.getExtras()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= events.hashCode();
    h$ *= 1000003;
    h$ ^= Arrays.hashCode(extras);
    return h$;
  }

  @Override
  public String toString() {
    return "BackendRequest{"
         + "events=" + events + ", "
         + "extras=" + Arrays.toString(extras)
        + "}";
  }

  @Override
  public Iterable<Event> getEvents() {
    return events;
  }

  @Override
  public byte[] getExtras() {
    return extras;
  }
}
