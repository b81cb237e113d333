package messages;

/**
 * The app message as stored in the "APP_MSG" preferences: shown by MainActivity while active.
 */
public final class AppMessage {
    public boolean active;
    public String title;
    public String body;
    // The action of the message's button, e.g. "url" opens payload.
    public String type;
    public String payload;
    // Finish the activity when the message is dismissed.
    public boolean closeApp;
}
