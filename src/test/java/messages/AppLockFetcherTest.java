/*
 * Runs AppLockFetcher on its own thread, against StubApiServer's app-lock.json, and checks what it
 * stores through AppPrefs. fetch() waits on the shared Volley queue until exactly one request has
 * finished, and only then are the stored values checked. One test also shows LockScreen with the
 * stored message and checks that back does not close it.
 */
package messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obtemex.lotteryusa.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.message.AppMessageHost;
import app.message.RequestManager;
import app.state.AppPrefs;
import dialogs.LockScreen;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppLockFetcherTest {

    @Rule
    public StubApiServer server = new StubApiServer();

    final Application app = RuntimeEnvironment.getApplication();

    /** Runs the fetcher as SplashActivity does and waits until the app has handled the answer. */
    void fetch() throws InterruptedException {
        // The counter is attached before the thread starts, so the single answer cannot finish
        // unseen.
        AtomicInteger finished = StubApiServer.finishedCounter(RequestManager.getInstance(app).queue);
        new Thread(new AppLockFetcher(new AppMessageHost(app))).start();
        StubApiServer.idleUntil(() -> finished.get() == 1);
    }

    @Test
    public void lockedStateIsStoredAndLockScreenCoversActivity() throws Exception {
        // A locked answer carrying a message, which LockScreen then shows.
        server.write("app-lock.json", "{\"locked\": true, \"message\": \"Closed for upkeep\"}");
        fetch();
        assertTrue(AppPrefs.isAppLocked(app));

        // A plain Activity is enough to host the lock dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockScreen.show(activity);
        Dialog lock = ShadowDialog.getLatestDialog();
        assertEquals("Closed for upkeep", ((TextView) lock.findViewById(R.id.lockMessageTextView)).getText().toString());
        // Back is swallowed: the dialog stays showing.
        lock.onBackPressed();
        assertTrue(lock.isShowing());
    }

    @Test
    public void unlockIsStoredWhileMalformedOrFailedAnswersChangeNothing() throws Exception {
        // The stored state starts as locked. An answer with locked false but no message, and a
        // fetch after its file is deleted, both leave it locked.
        AppPrefs.setAppLocked(app, true, "Locked");
        server.write("app-lock.json", "{\"locked\": false}");
        fetch();
        assertTrue(AppPrefs.isAppLocked(app));
        server.dataDir.resolve("app-lock.json").toFile().delete();
        fetch();
        assertTrue(AppPrefs.isAppLocked(app));

        server.useExampleData(); // unlocked
        fetch();
        assertFalse(AppPrefs.isAppLocked(app));
        // The example data's unlock answer also stores its message in the APP_LOCKED_MSG
        // preferences file, under the key of the same name.
        assertEquals("The app is under maintenance. Please come back later.",
                app.getSharedPreferences("APP_LOCKED_MSG", Context.MODE_PRIVATE).getString("APP_LOCKED_MSG", null));
    }
}
