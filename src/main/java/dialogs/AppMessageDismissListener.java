package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import messages.AppMessage;

/**
 * Runs however the app message dialog closes: a message with closeApp finishes the activity.
 */
public final class AppMessageDismissListener implements DialogInterface.OnDismissListener {

    public final AppMessage appMessage;
    public final Activity activity;

    // The caller also hands over the application context, which closing does not need.
    public AppMessageDismissListener(AppMessage appMessage, Activity activity, Context context) {
        this.appMessage = appMessage;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (appMessage.closeApp) {
            activity.finish();
        }
    }
}
