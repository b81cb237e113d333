package transport.event;

/**
 * One event that a Backend sends in a BackendRequest.
 */
public abstract class Event {
}
