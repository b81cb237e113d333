package o5;

/**
 * A crash report; e_2 is one of its sessions and d one event of that session.
 */
public final class a0_2 {

    public static final class e_2 {

        /** One event: when it happened (ms since the epoch), its type and its log text (may be null). */
        public static final class d {
            public final long timestamp;
            public final String type;
            public final String log;

            public d(long timestamp, String type, String log) {
                this.timestamp = timestamp;
                this.type = type;
                this.log = log;
            }
        }
    }
}
