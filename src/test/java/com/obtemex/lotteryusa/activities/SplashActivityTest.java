/*
 * Robolectric tests for SplashActivity's startup, run against StubApiServer. A launch sends two
 * fetch requests through the shared RequestManager queue, and once their answers are in and 1500
 * ms of main-looper time have passed, the splash starts MainActivity and finishes. Intent extras
 * can store the update flag (only for the string "true") and can show a notification dialog. While
 * that dialog is open the splash waits, and when it closes the dialog's "url" action runs before
 * Home starts.
 */
package com.obtemex.lotteryusa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.message.RequestManager;

import app.state.AppPrefs;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    // The splash's two fetch threads ask this server on 127.0.0.1 (no data unless a test adds it).
    @Rule
    public StubApiServer server = new StubApiServer();

    /**
     * Unlike MainActivityTest's launch, this does not idle the looper, so the test decides when
     * the splash's delayed steps run.
     */
    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void launchOpensHomeShowingTheTwoGameCards() throws Exception {
        server.useExampleData();
        // The counter is attached before launch so that neither of the two answers is missed.
        // idleUntil below waits for both of them.
        AtomicInteger answered = StubApiServer.finishedCounter(RequestManager.getInstance(RuntimeEnvironment.getApplication()).queue);
        SplashActivity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Right after setup nothing has been started yet: the splash is still waiting for its
        // answers and its delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        StubApiServer.idleUntil(() -> answered.get() == 2);

        // Once both answers are delivered, 1500 ms of looper time is enough for the delayed start
        // of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // No isUpdateRequired extra was given, so the flag stays false.
        assertFalse(AppPrefs.loadUpdateState(splash));

        // Home is built from the very intent the splash started, in the same application, so it
        // sees what the fetches stored.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView cards = home.findViewById(R.id.homeGameCardsRecyclerView);
        assertEquals("POWER BALL", cardName(cards, 0));
        assertEquals("MEGA MILLIONS", cardName(cards, 1));
        // the app message fetched during the splash shows on Home
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to the lottery results", ((TextView) message.findViewById(R.id.insideMsgTitleTextView)).getText().toString());
    }

    /**
     * Returns the gameNameTxt text of a laid-out card. A position that is not laid out gives null
     * and throws.
     */
    static String cardName(RecyclerView cards, int position) {
        TextView name = cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gameNameTxt);
        return name.getText().toString();
    }

    @Test
    public void updateExtraStoresTheFlagAndNotificationActionRunsOnDismiss() {
        // "true" as a string stores the update flag. The url action and its payload belong to the
        // notification whose body is shown in the dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("isUpdateRequired", "true")
                .putExtra("notificationBodyKey", "New draws are in")
                .putExtra("notificationActionKey", "url")
                .putExtra("notificationActionPayloadKey", "https://app.example/news");
        SplashActivity splash = launch(intent);
        assertTrue(AppPrefs.loadUpdateState(splash));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New draws are in", ((TextView) dialog.findViewById(R.id.msgBodyTextView)).getText().toString());
        // the splash waits while its dialog is open, and moves on once it is closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Dismissing the dialog runs its url action, so ACTION_VIEW to the payload is started
        // first. MainActivity follows only after the further 1500 ms.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/news", view.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * "yes" is not "true", so no flag is stored. A notification without an action starts nothing
     * when it is dismissed.
     */
    @Test
    public void otherUpdateValueStoresNothingAndNotificationWithoutActionOrPayloadOnlyCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("isUpdateRequired", "yes")
                .putExtra("notificationBodyKey", "Hello");
        SplashActivity splash = launch(intent);
        assertFalse(AppPrefs.loadUpdateState(splash));

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // a "url" action with no payload: closing with back opens nothing
        splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("notificationBodyKey", "Draw results are in")
                .putExtra("notificationActionKey", "url"));
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent. Any intent that is not MainActivity fails the test, so
        // ACTION_VIEW must not appear, while an empty queue also passes.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
