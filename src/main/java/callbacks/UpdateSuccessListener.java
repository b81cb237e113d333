/*
 * Receives the store's update info and, only when an update is available, asks the update manager
 * to run the immediate update flow from the given activity.
 */
package callbacks;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts the immediate update flow, with request code 123597, when the store reports an update.
 * The activity's onActivityResult receives the outcome.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final AppUpdateManager appUpdateManager;
    public final Activity activity;

    public UpdateSuccessListener(AppUpdateManager appUpdateManager, Activity activity) {
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Any other availability, such as no update or an update already in progress, starts
        // nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // The request code must equal the one the activity's onActivityResult checks, or
                // the outcome is not matched to this flow.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 123597);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the update intent is only logged, and the app keeps running
                // without updating.
                e.printStackTrace();
            }
        }
    }
}
