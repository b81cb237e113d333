/*
 * Follows the push-token getter through one fetch. While the fetch is pending it returns the
 * string "null". Once the main looper completes the task, it returns the fetched token and has
 * stored it in shared preferences. With the cached field cleared, it reads the stored value back.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void pushTokenIsNullWhileFetchingThenCachedAndStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the cached token so the first call starts a fetch.
        AppPrefs.firebaseToken = null;

        assertEquals("null", AppPrefs.getFirebaseToken(app));
        shadowOf(Looper.getMainLooper()).idle(); // the push-messaging task completes on the main thread

        String token = AppPrefs.getFirebaseToken(app);
        assertTrue(token, token.startsWith("stub-token-"));
        assertEquals(token, app.getSharedPreferences("USER_FIREBASE_TOKEN", Context.MODE_PRIVATE)
                .getString("USER_FIREBASE_TOKEN", null));
        AppPrefs.firebaseToken = null; // a new process reads the stored token without fetching
        assertEquals(token, AppPrefs.getFirebaseToken(app));
    }
}
