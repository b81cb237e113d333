/*
 * Walks the app's start-up path and prints it. The launcher activity is built and shown, and the
 * activity it starts is built from the recorded intent. A message dialog is dismissed if one is
 * showing. The card whose text matches the app.game property is clicked, and each page of the
 * resulting pager is shown in turn. settle() lets real threads and the server answer between
 * steps, and show() with print() writes the visible text tree to standard output.
 */
package com.obtemex.lotteryusa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obtemex.lotteryusa.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a user does: the launcher activity in its host (Robolectric), then each
 * activity it starts, printing what every screen shows. Not part of the test run: run-app.sh starts
 * it with the stub API server and -Dapi.base pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash, null);
        // The splash threads fetch the app message and the lock state while the logo animates.
        settle(3000);
        // The splash is expected to have started its next activity within the 3 s of settling;
        // start() builds that activity from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = start(next);
        // The latest dialog is passed along, so a message shown over the main screen is printed
        // too.
        show(main.getClass().getSimpleName(), main, ShadowDialog.getLatestDialog());
        Dialog message = ShadowDialog.getLatestDialog();
        if (message != null && message.isShowing()) {
            message.dismiss();
            settle(100);
        }
        // The card to open is chosen with -Dapp.game and falls back to "Power Ball".
        String game = System.getProperty("app.game", "Power Ball");
        View card = findText(main.getWindow().getDecorView(), game);
        // The matching text is usually a label inside the card, so the walk climbs the parents to
        // the first clickable view.
        while (card != null && !card.isClickable()) {
            card = (View) card.getParent();
        }
        // When no clickable view is found, the run ends after the main screen.
        if (card == null) {
            return;
        }
        card.performClick();
        settle(100);
        Activity gameScreen = start(shadowOf(main).getNextStartedActivity());
        settle(3000);
        ViewPager2 pager = findPager(gameScreen.getWindow().getDecorView());
        // Pages are selected without smooth scrolling and given 3 s each, so each page's fetches
        // can answer before the page is printed.
        for (int page = 0; pager != null && page < pager.getAdapter().getItemCount(); page++) {
            pager.setCurrentItem(page, false);
            settle(3000);
            show(gameScreen.getClass().getSimpleName() + " page " + page, gameScreen, null);
        }
    }

    static Activity start(Intent intent) throws Exception {
        // The class is loaded from the component the intent names, so any activity the app starts
        // can be built without being known here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(100);
        return activity;
    }

    // Lets threads and the network answer while the main looper runs what they post.
    static void settle(long millis) throws InterruptedException {
        // Worked example: 3000 ms runs 30 rounds, each advancing the looper clock by 100 ms and
        // sleeping 100 ms of real time so other threads progress; 150 ms rounds up to 2 rounds.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static void show(String screen, Activity activity, Dialog dialog) {
        System.out.println("== " + screen);
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()) {
            print(((AppCompatActivity) activity).getSupportActionBar().getCustomView(), "  [action bar] ");
        }
        print(activity.findViewById(android.R.id.content), "  ");
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "  [dialog] ");
        }
    }

    /**
     * Depth-first print of every non-empty TextView; a null, hidden or gone view skips its whole
     * subtree.
     */
    static void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one, ignoring case;
     * returns null if none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first ViewPager2 met depth-first, or null if there is none.
     */
    static ViewPager2 findPager(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
