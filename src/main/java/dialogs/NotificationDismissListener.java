package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Runs the notification's action, with its payload, when the notification dialog is dismissed.
 * The action words are the app message's.
 */
public final class NotificationDismissListener implements DialogInterface.OnDismissListener {

    public final String action;
    public final String payload;
    public final Activity activity;

    public NotificationDismissListener(String action, String payload, Activity activity) {
        this.action = action;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppMessageActionListener.runAction(activity, action, payload);
    }
}
