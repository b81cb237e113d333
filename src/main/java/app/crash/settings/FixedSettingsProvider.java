package app.crash.settings;

import app.crash.events.EventPersister;

/**
 * Settings with a fixed event limit per session: EventPersister.MAX_EVENTS unless one is given.
 */
public final class FixedSettingsProvider implements SettingsProvider {
    private final Settings settings;

    public FixedSettingsProvider() {
        this(EventPersister.MAX_EVENTS);
    }

    public FixedSettingsProvider(int maxEvents) {
        this.settings = new Settings(new Settings.SessionData(maxEvents));
    }

    @Override
    public Settings getSettings() {
        return this.settings;
    }
}
