/*
 * Runs AppMessageHost against StubApiServer and a real database taken from AppDatabaseProvider. It
 * checks that fetching a game's draw results and next draw stores what the server answers, and
 * that each fetch is reported to the listener as an event name. An error or malformed answer still
 * reports the event but leaves the stored rows as they were. Every query goes through read,
 * because Room rejects database access on the main thread here.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obtemex.lotteryusa.database.AppDatabase;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lottery.db.DrawResult;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMessageHostTest {

    @Rule
    public StubApiServer server = new StubApiServer();

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener adds to this list and the test polls its size; a copy-on-write list can be
     * added to and read from different threads.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    AppDatabase database;

    @After
    public void close() {
        // Clearing the provider's static field makes the next getDatabase build a new database
        // instead of handing out this closed one.
        database.close();
        AppDatabaseProvider.database = null;
    }

    /** Reads the database off the main thread, as Room demands. */
    static <T> T read(Callable<T> query) throws Exception {
        // The FutureTask runs the query on a new thread, and get blocks until it ends, rethrowing
        // any query failure wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(query);
        new Thread(task).start();
        return task.get();
    }

    /** Both fetches of a game, as DrawFragment starts them; waits until the listener heard both. */
    void fetchBoth(String game) throws InterruptedException {
        // The provider is reset on each call so the host works on a newly opened database, and
        // events are cleared so the wait counts only this call's two reports.
        AppDatabaseProvider.database = null;
        database = AppDatabaseProvider.getDatabase(app);
        events.clear();
        AppMessageHost host = new AppMessageHost(database, app, events::add);
        host.fetchDrawResults(game);
        host.fetchNextDraws(game);
        // Waits for two events, one per fetch, in whatever order they arrive.
        StubApiServer.idleUntil(() -> events.size() == 2);
    }

    @Test
    public void fetchStoresTheGamesResultsAndNextDraw() throws Exception {
        server.useExampleData();
        fetchBoth("Power Ball");

        assertTrue(events.containsAll(List.of("draw_result", "next_draws")));
        List<DrawResult> results = read(() -> database.gameDao().getDrawResults("Power Ball"));
        // The example data holds three results for this game, newest first, with the balls stored
        // as list text; the other game has no rows because only this game was fetched.
        assertEquals(3, results.size());
        assertEquals(1203, results.get(0).drawNumber);
        assertEquals("2025-03-01", results.get(0).drawDate);
        assertEquals("[7, 19, 33, 48, 62]", results.get(0).ballsList);
        assertEquals(9, results.get(0).plusBall);
        assertEquals(2, results.get(0).multiplier);
        assertEquals("$287 Million", read(() -> database.gameDao().getNextDraw("Power Ball")).drawJackpot);
        assertEquals("$131.4 Million", read(() -> database.gameDao().getNextDraw("Power Ball")).drawJackpotCash);
        assertEquals(0, read(() -> database.gameDao().getDrawResults("Mega Millions")).size());
    }

    @Test
    public void newAnswerReplacesRowsWhileErrorOrMalformedKeepsThemAndStillTells() throws Exception {
        server.useExampleData();
        fetchBoth("Mega Millions");
        // A second answer holding a single, different draw replaces the three stored rows instead
        // of adding to them.
        server.write("draw-results.json", "[{\"gameName\": \"Mega Millions\", \"drawDate\": \"2025-03-04\","
                + " \"drawNumber\": 1503, \"multiplier\": 3, \"plusBall\": 1, \"ballsList\": \"[1, 2, 3, 4, 5]\","
                + " \"drawJackpot\": \"$20 Million\", \"winners\": 0, \"nextDrawJackpot\": \"$25 Million\", \"accumulated\": true}]");
        fetchBoth("Mega Millions");
        assertEquals(1, read(() -> database.gameDao().getDrawResults("Mega Millions")).size());
        assertEquals(1503, read(() -> database.gameDao().getDrawResults("Mega Millions")).get(0).drawNumber);

        // A result missing most of its fields is treated as malformed, and deleting the file makes
        // the server answer 404; both fetches still report their event, yet the stored result and
        // next draw keep draw 1503.
        server.write("draw-results.json", "[{\"gameName\": \"Mega Millions\", \"drawNumber\": 1504}]");
        server.dataDir.resolve("next-draws.json").toFile().delete(); // 404
        fetchBoth("Mega Millions");
        assertTrue(events.containsAll(List.of("draw_result", "next_draws")));
        assertEquals(1503, read(() -> database.gameDao().getDrawResults("Mega Millions")).get(0).drawNumber);
        assertEquals(1503, read(() -> database.gameDao().getNextDraw("Mega Millions")).drawNumber);
    }
}
