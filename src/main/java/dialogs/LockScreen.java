package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obtemex.lotteryusa.R;

/**
 * Covers an activity with the lock message stored by AppPrefs.setAppLocked. It cannot be
 * dismissed: neither back nor a touch outside closes it.
 */
public final class LockScreen {

    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.lock_screen);
        String msg = activity.getSharedPreferences("APP_LOCKED_MSG", Context.MODE_PRIVATE).getString("APP_LOCKED_MSG", "");
        ((TextView) dialog.findViewById(R.id.lockMessageTextView)).setText(msg);
        dialog.setCancelable(false);
        dialog.show();
    }
}
