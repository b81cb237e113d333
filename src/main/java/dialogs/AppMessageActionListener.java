package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import messages.AppMessage;

/**
 * The app message's action button: runs the message's action, then dismisses its dialog.
 */
public final class AppMessageActionListener implements View.OnClickListener {

    public final AppMessage appMessage;
    public final Activity activity;
    public final Dialog dialog;

    public AppMessageActionListener(AppMessage appMessage, Activity activity, Dialog dialog) {
        this.appMessage = appMessage;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        runAction(activity, appMessage.type, appMessage.payload);
        dialog.dismiss();
    }

    /**
     * The actions a message or a notification can name: "url" opens the payload, if there is one.
     * Other names do nothing.
     */
    public static void runAction(Activity activity, String type, String payload) {
        if ("url".equals(type) && payload != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payload)));
        }
    }
}
