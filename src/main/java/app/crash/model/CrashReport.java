package app.crash.model;

/**
 * A crash report; Session is one of its sessions and Event one event of that session.
 */
public final class CrashReport {

    public static final class Session {

        /** One event: when it happened (ms since the epoch), its type and its log text (may be null). */
        public static final class Event {
            public final long timestamp;
            public final String type;
            public final String log;

            public Event(long timestamp, String type, String log) {
                this.timestamp = timestamp;
                this.type = type;
                this.log = log;
            }
        }
    }
}
