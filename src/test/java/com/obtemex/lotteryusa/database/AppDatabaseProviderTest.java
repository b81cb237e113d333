/*
 * Tests the shared Room database that AppDatabaseProvider keeps in a static field. One test checks
 * that repeated getDatabase calls return the same instance and that the DAO lists draws newest
 * first. The other drops Room's room_master_table from the file and checks that reopening keeps
 * the rows. DAO calls run on a single-thread executor, off the test thread, because Room by
 * default refuses queries on the main thread. tearDown closes and clears the static field so that
 * each test opens the file afresh.
 */
package com.obtemex.lotteryusa.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.lottery.db.DrawDao;
import app.lottery.db.DrawResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single thread, so DAO calls run one at a time in the order they are submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /**
     * Runs the call on the executor and blocks for up to 30 s. A failure inside the call arrives
     * as an ExecutionException, and a hang arrives as a TimeoutException.
     */
    private <T> T io(Callable<T> call) throws Exception {
        return io.submit(call).get(30, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        // Without clearing the static field, the next test would get this closed instance back.
        if (AppDatabaseProvider.database != null) AppDatabaseProvider.database.close();
        AppDatabaseProvider.database = null;
        io.shutdownNow();
    }

    private static DrawResult result(String game, int drawNumber) {
        DrawResult r = new DrawResult();
        r.gameName = game;
        r.drawNumber = drawNumber;
        r.ballsList = "[4, 18, 33, 41, 60]";
        return r;
    }

    // The one shared database stores results and gives them back, newest draw first.
    @Test
    public void sharedDatabaseStoresAndListsResults() throws Exception {
        AppDatabase db = AppDatabaseProvider.getDatabase(app);
        assertSame(db, AppDatabaseProvider.getDatabase(app));
        DrawDao dao = db.gameDao();
        // Both rows go in with one insert. The list query must then return draw 1003 before 1001,
        // so index 0 holds 1003.
        io(() -> { dao.insertDrawResults(result("Power Ball", 1001), result("Power Ball", 1003)); return null; });
        assertEquals(1003, io(() -> dao.getDrawResults("Power Ball")).get(0).drawNumber);
        assertEquals("[4, 18, 33, 41, 60]", io(() -> dao.getDrawResult("Power Ball", 1001)).ballsList);
    }

    // A file whose tables were made earlier but which lacks Room's identity row is opened only
    // after the schema check in AppDatabase_Impl accepts its tables; the rows stay.
    @Test
    public void schemaCheckPassesWhenTheFileIsOpenedAgain() throws Exception {
        DrawDao dao = AppDatabaseProvider.getDatabase(app).gameDao();
        io(() -> { dao.insertDrawResults(result("Mega Millions", 7)); return null; });
        // Closing the database and clearing the cached instance forces getDatabase to open the
        // file again, instead of returning the open one.
        AppDatabaseProvider.database.close();
        AppDatabaseProvider.database = null;
        // Opens the same file with plain SQLite, by the path of AppDatabaseProvider.NAME, to
        // remove Room's identity table behind Room's back.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath(AppDatabaseProvider.NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("DROP TABLE room_master_table");
        raw.close();

        DrawDao reopened = AppDatabaseProvider.getDatabase(app).gameDao();
        // Count 1 shows that the row inserted before the reopen survived it.
        assertEquals(1, io(() -> reopened.getDrawResults("Mega Millions")).size());
    }
}
