/*
 * Tests AppMessageLoader, run on its own thread, against StubApiServer. An active message from the
 * server is saved through AppPrefs, and the request carries the source, the user id and the token.
 * An inactive, incomplete or failed answer leaves the saved message untouched. load waits for the
 * RequestManager queue's finished-request counter to reach one before the test reads the result.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.state.AppPrefs;
import messages.AppMessage;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMessageLoaderTest {

    @Rule
    public StubApiServer server = new StubApiServer();

    final Application app = RuntimeEnvironment.getApplication();

    /** Runs the loader as SplashActivity does and waits until the app has handled the answer. */
    void load() throws InterruptedException {
        // The counter is taken before the loader starts, so it counts the single request the
        // loader sends.
        AtomicInteger finished = StubApiServer.finishedCounter(RequestManager.getInstance(app).queue);
        new Thread(new AppMessageLoader(new AppMessageHost(app))).start();
        StubApiServer.idleUntil(() -> finished.get() == 1);
    }

    @Test
    public void activeMessageIsStoredAndRequestCarriesUserAndToken() throws Exception {
        server.useExampleData();
        // Nulling the static token and asking for it again starts a new fetch; waiting until it is
        // set means the request below carries a real token.
        AppPrefs.firebaseToken = null;
        AppPrefs.getFirebaseToken(app);
        StubApiServer.idleUntil(() -> AppPrefs.firebaseToken != null);

        load();

        AppMessage msg = AppPrefs.loadAppMessage(app);
        assertTrue(msg.active);
        assertEquals("Welcome to the lottery results", msg.title);
        assertEquals("url", msg.type);
        assertEquals("https://app.example/news", msg.payload);
        // awaitRequest returns the text of the POST the loader sent, and each check passes that
        // text as its message, so a failure prints the whole request.
        String request = server.awaitRequest("POST /api/app-message.php");
        assertTrue(request, request.contains("source=app-com.example.app-10"));
        assertTrue(request, request.contains("userId=" + AppPrefs.getUserId(app)));
        assertTrue(request, request.contains("userToken=" + AppPrefs.firebaseToken));
    }

    @Test
    public void inactiveMalformedOrFailedAnswerKeepsStoredMessage() throws Exception {
        AppMessage old = new AppMessage();
        old.active = true;
        old.title = "Stored";
        AppPrefs.saveAppMessage(app, old);
        // Each answer is tried in turn against the same stored message: an inactive one, one
        // missing fields, and a 404 from a deleted file.
        String[] answers = {
                "{\"active\": false, \"title\": \"Off\", \"body\": \"\", \"type\": \"\", \"payload\": \"\", \"closeApp\": false}",
                "{\"active\": true, \"title\": \"No body\"}",
                null, // no file: the server answers 404
        };
        for (String answer : answers) {
            if (answer != null) server.write("app-message.json", answer);
            else server.dataDir.resolve("app-message.json").toFile().delete();
            load();
            // The answer itself is the assertion message, so a failure names the answer that
            // overwrote the stored title; in the 404 case that message is null.
            assertEquals(answer, "Stored", AppPrefs.loadAppMessage(app).title);
            assertTrue(AppPrefs.loadAppMessage(app).active);
        }
    }
}
