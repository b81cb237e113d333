/*
 * Launch screen that animates the logo and the app name in opposite directions while it records
 * intent data for the next screen. A true isUpdateRequired extra becomes the update flag that
 * MainActivity checks. AppMessageLoader and AppLockFetcher each run on their own new thread and
 * share one AppMessageHost built on this activity. A main-thread Handler decides when to move on,
 * checking again every 1500 ms while the notification dialog stays open.
 */
package com.obtemex.lotteryusa.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obtemex.lotteryusa.R;

import dialogs.NotificationDismissListener;

import messages.AppLockFetcher;
import app.message.AppMessageHost;
import app.message.AppMessageLoader;

import app.state.AppPrefs;

/**
 * Launch screen. It flags a pending update, shows a notification body passed in the intent, starts
 * app message loading, and after 1500 ms opens MainActivity and finishes. While the notification
 * dialog is open it waits, so the dialog can be read and closed.
 */
public class SplashActivity extends AppCompatActivity {

    public AppMessageHost host;
    /**
     * Lets the delayed check see whether the dialog is still open. It stays null when the intent
     * has no notification body.
     */
    public Dialog notificationDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the delayed check runs on the UI thread.
        Handler handler = new Handler();
        // Captured because inside the Runnable below, this refers to the Runnable rather than the
        // activity.
        SplashActivity activity = this;

        //Update App new version
        Intent intent = getIntent();
        String isUpdateRequired = intent.getStringExtra("isUpdateRequired");
        // parseBoolean returns true only for the text "true", in any letter case. A missing extra
        // is null and gives false, which leaves the stored flag unchanged.
        if (Boolean.parseBoolean(isUpdateRequired)) {
            try {
                    AppPrefs.saveUpdateState(this, true);
            } catch (ActivityNotFoundException anfe) {
            }
        }
        //End update

        //Open a notification dialog
        String notificationBody = intent.getStringExtra("notificationBodyKey");
        String notificationAction = intent.getStringExtra("notificationActionKey");
        String notificationActionPayload = intent.getStringExtra("notificationActionPayloadKey");

        // With no body there is no dialog, whatever the action extras contain.
        if (notificationBody != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup msgScrollView = findViewById(R.id.notificationScrollView);
            View view = inflater.inflate(R.layout.inside_gx_notification, msgScrollView);
            TextView bodyTextView = view.findViewById(R.id.msgBodyTextView);
            bodyTextView.setText(notificationBody);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);

            Dialog dialog = builder.create();
            notificationDialog = dialog;
            dialog.show();

            // Without an action no dismiss listener is set. The payload may be null and is passed
            // on unchanged.
            if (notificationAction != null) {
                dialog.setOnDismissListener(new NotificationDismissListener(notificationAction, notificationActionPayload, this));
            }
        }
        //End notification

        this.host = new AppMessageHost(this);
        // Both loaders start immediately and run alongside the UI; nothing here waits for them
        // before MainActivity opens.
        new Thread(new AppMessageLoader(host)).start();

        new Thread(new AppLockFetcher(host)).start();

        ImageView logoImageView = findViewById(R.id.logoSplashImageView);
        ConstraintLayout appNameConstraintLayout = findViewById(R.id.appNameConstraintLayout);

        Animation logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_left_to_right);
        Animation appNameAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_right_to_left);

        logoImageView.setAnimation(logoAnimation);
        appNameConstraintLayout.setAnimation(appNameAnimation);

        handler.postDelayed(new Runnable() {
            public void run() {
                // Finishing now would take the open notification dialog with it: look again later.
                if (notificationDialog != null && notificationDialog.isShowing()) {
                    // Example: the dialog is open at 1500 ms and closed at 2200 ms, so the check
                    // at 3000 ms finds it closed and opens MainActivity then.
                    handler.postDelayed(this, 1500);
                    return;
                }
                Intent mainIntent = new Intent(activity, MainActivity.class);
                startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        }, 1500);
    }
}
