package app.crash.settings;

/**
 * Settings; sessionData holds those of sessions.
 */
public final class Settings {
    public final SessionData sessionData;

    public Settings(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public static final class SessionData {
        /** The most complete events a session keeps. */
        public final int maxEvents;

        public SessionData(int maxEvents) {
            this.maxEvents = maxEvents;
        }
    }
}
