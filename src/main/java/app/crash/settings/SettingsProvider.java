package app.crash.settings;

/**
 * Gives the current settings.
 */
public interface SettingsProvider {
    Settings getSettings();
}
