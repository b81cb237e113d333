package t5;

import app.crash.events.EventPersister;

/**
 * Settings with a fixed event limit per session: EventPersister.MAX_EVENTS unless one is given.
 */
public final class d implements g_2 {
    private final Settings settings;

    public d() {
        this(EventPersister.MAX_EVENTS);
    }

    public d(int maxEvents) {
        this.settings = new Settings(new Settings.SessionData(maxEvents));
    }

    @Override
    public Settings b() {
        return this.settings;
    }
}
