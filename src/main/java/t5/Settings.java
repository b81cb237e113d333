package t5;

/**
 * Settings; a holds those of sessions.
 */
public final class Settings {
    public final SessionData a;

    public Settings(SessionData sessionData) {
        this.a = sessionData;
    }

    public static final class SessionData {
        /** The most complete events a session keeps. */
        public final int a;

        public SessionData(int maxEvents) {
            this.a = maxEvents;
        }
    }
}
