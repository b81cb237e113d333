/*
 * Tests the DrawDao queries against a real Room database built on the Robolectric application. It
 * covers four kinds of stored row: draw results, saved games, next draws, and expiration info per
 * table and game. For each it checks insert-with-replace, ordering, null columns, deletes, and
 * updates that touch only their own row. The result and game helpers build the rows and fill every
 * column a test does not vary with fixed values.
 */
package app.lottery.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.obtemex.lotteryusa.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawDaoImplTest {
    /**
     * allowMainThreadQueries lets the tests call the DAO directly on the test thread; without it
     * Room rejects queries made on the main thread.
     */
    private final AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "dao_test")
            .allowMainThreadQueries().build();
    private final DrawDao dao = db.gameDao();

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * The boxed id and accumulated let a test pass null; plusBall 9 and the five-ball list are the
     * same in every result, so tests vary only the id, game, draw number and accumulated flag.
     */
    private static DrawResult result(Integer id, String game, int drawNumber, Boolean accumulated) {
        DrawResult r = new DrawResult();
        r.id = id;
        r.gameName = game;
        r.drawNumber = drawNumber;
        r.plusBall = 9;
        r.ballsList = "[1, 2, 3, 4, 5]";
        r.accumulated = accumulated;
        return r;
    }

    /**
     * Id 0 lets the database assign a fresh id, as the saved-games test checks; a draw date of "?"
     * marks a game that is still undated, which is the only kind getMyGamesByDraw returns.
     */
    private static GameRecord game(int id, String game, Integer drawNumber, String drawDate) {
        GameRecord g = new GameRecord();
        g.id = id;
        g.gameName = game;
        g.drawNumber = drawNumber;
        g.drawDate = drawDate;
        g.ballsChosenList = "[7, 8, 9, 10, 11]";
        g.plusBallChosen = 3;
        return g;
    }

    @Test
    public void drawResultsReplaceOnCollisionComeNewestFirstKeepNullsAndDeletePerGame() {
        // Id 1 is written again below with draw 11, so that insert replaces the row instead of
        // adding one: the game keeps two results, 12 and 11.
        dao.insertDrawResults(result(1, "Power Ball", 10, true), result(2, "Power Ball", 12, false),
                result(3, "Mega Millions", 5, null));
        DrawResult replacement = result(1, "Power Ball", 11, null);
        replacement.ballsList = null;
        dao.insertDrawResults(replacement);

        // Results come back newest first by draw number, 12 before 11, and a null list, date or
        // accumulated flag reads back as null rather than a default.
        List<DrawResult> power = dao.getDrawResults("Power Ball");
        assertEquals(2, power.size());
        assertEquals(12, power.get(0).drawNumber);
        assertEquals(Boolean.FALSE, power.get(0).accumulated);
        DrawResult stored = dao.getDrawResult("Power Ball", 11);
        assertEquals(Integer.valueOf(1), stored.id);
        assertNull(stored.ballsList);
        assertNull(stored.drawDate);
        assertNull(stored.accumulated);
        assertEquals(9, stored.plusBall);
        dao.insertDrawResults(result(4, "Power Ball", 13, true));
        assertEquals(Boolean.TRUE, dao.getDrawResult("Power Ball", 13).accumulated);

        // Deleting one game's results leaves every other game's rows in place.
        dao.deleteDrawResults("Power Ball");
        assertEquals(0, dao.getDrawResults("Power Ball").size());
        assertNull(dao.getDrawResult("Power Ball", 12));
        assertEquals(1, dao.getDrawResults("Mega Millions").size());
    }

    @Test
    public void savedGamesGetNewIdsReplaceByIdAndKeepNulls() {
        // All three games pass id 0 and still receive three distinct nonzero ids; the list comes
        // back with draw 101 first and the game without a draw number last.
        dao.insertMyGames(game(0, "Power Ball", 100, "?"), game(0, "Power Ball", 101, "?"), game(0, "Power Ball", null, null));
        List<GameRecord> games = dao.getMyGames("Power Ball");
        assertEquals(3, games.size());
        assertEquals(Integer.valueOf(101), games.get(0).drawNumber);
        GameRecord noDraw = games.get(2);
        assertNull(noDraw.drawNumber);
        assertNull(noDraw.drawDate);
        assertNull(noDraw.resultStatus);
        assertNotEquals(0, noDraw.id);
        assertNotEquals(games.get(0).id, games.get(1).id);

        // Inserting with an existing id replaces that saved game instead of adding a row, so the
        // count stays at 3 and the new plus ball 20 shows.
        GameRecord changed = game(games.get(0).id, "Power Ball", 101, "?");
        changed.plusBallChosen = 20;
        dao.insertMyGames(changed);
        games = dao.getMyGames("Power Ball");
        assertEquals(3, games.size());
        assertEquals(20, games.get(0).plusBallChosen);

        // This deletes the game at index 1, which is draw 100, leaving draw 101 and the game
        // without a draw number.
        dao.deleteMyGame(games.get(1));
        games = dao.getMyGames("Power Ball");
        assertEquals(2, games.size());
        assertEquals(Integer.valueOf(101), games.get(0).drawNumber);
        assertNull(games.get(1).drawNumber);
    }

    @Test
    public void gamesOfADrawMatchOnlyWhileUndatedAndUpdatesChangeOnlyTheirRow() {
        // Of the five games, only ids 1 and 2 share the game, draw 100 and the undated "?"; id 3
        // has a date, id 4 is another game, and id 5 is another draw.
        dao.insertMyGames(game(1, "Power Ball", 100, "?"), game(2, "Power Ball", 100, "?"),
                game(3, "Power Ball", 100, "2024-05-01"), game(4, "Mega Millions", 100, "?"), game(5, "Power Ball", 99, "?"));
        List<GameRecord> undated = dao.getMyGamesByDraw("Power Ball", 100);
        assertEquals(2, undated.size());

        // Giving game 1 a date drops it from the draw's list, which leaves only id 2.
        dao.updateMyGameDate(1, "2024-06-01");
        assertEquals(1, dao.getMyGamesByDraw("Power Ball", 100).size());
        assertEquals(2, ((GameRecord) dao.getMyGamesByDraw("Power Ball", 100).get(0)).id);

        // updateMyGameResult fills only the result columns of id 2; its draw date stays "?", and
        // game 1 keeps a null status and a win of 0.
        dao.updateMyGameResult(2, "[1, 2, 3, 4, 5]", 6, 3, "won", 4, 3, 100);
        GameRecord checked = null, other = null;
        for (GameRecord g : dao.getMyGames("Power Ball")) {
            if (g.id == 2) checked = g;
            if (g.id == 1) other = g;
        }
        assertEquals("[1, 2, 3, 4, 5]", checked.ballsResultList);
        assertEquals(6, checked.plusBallFromResult);
        assertEquals(3, checked.multiplierFromResult);
        assertEquals("won", checked.resultStatus);
        assertEquals(4, checked.rightBallsQtn);
        assertEquals(3, checked.wrongBallsQtn);
        assertEquals(100, checked.howMuchDidIWin);
        assertEquals("?", checked.drawDate);
        assertEquals("2024-06-01", other.drawDate);
        assertNull(other.resultStatus);
        assertEquals(0, other.howMuchDidIWin);
    }

    @Test
    public void nextDrawsReplaceKeepNullsAndAllClearTogether() {
        NextDraw power = new NextDraw();
        power.id = 1;
        power.gameName = "Power Ball";
        power.drawNumber = 50;
        power.drawJackpot = "$20 Million";
        NextDraw mega = new NextDraw();
        mega.id = 2;
        mega.gameName = "Mega Millions";
        mega.drawNumber = 60;
        dao.insertNextDraw(power, mega);
        // NextDraw rows replace by id: power is inserted again with draw 51, a null jackpot and a
        // date, and the stored row takes all three values, the null included.
        power.drawNumber = 51;
        power.drawJackpot = null;
        power.drawDate = "2024-06-01";
        dao.insertNextDraw(power);

        NextDraw stored = dao.getNextDraw("Power Ball");
        assertEquals(51, stored.drawNumber);
        assertEquals("2024-06-01", stored.drawDate);
        assertNull(stored.drawJackpot);
        assertNull(stored.drawJackpotCash);

        // deleteNextDraw takes no game and clears the next draw of every game at once.
        dao.deleteNextDraw();
        assertNull(dao.getNextDraw("Power Ball"));
        assertNull(dao.getNextDraw("Mega Millions"));
    }

    @Test
    public void expirationDatesBelongToOneTableAndGame() {
        // DbInfo rows are keyed by table and game together, so one game has separate rows for its
        // results and its next draw.
        DbInfo results = new DbInfo();
        results.tableName = "DrawResult";
        results.gameName = "Power Ball";
        results.expirationDate = 1.5;
        DbInfo next = new DbInfo();
        next.tableName = "NextDraw";
        next.gameName = "Power Ball";
        DbInfo mega = new DbInfo();
        mega.tableName = "DrawResult";
        mega.gameName = "Mega Millions";
        mega.expirationDate = 3.0;
        dao.insertDbInfo(results, next, mega);

        // A row with no expiration date reads as null through getDbInfo but as 0.0 through
        // getExpirationDate, which is also what a table and game with no row at all return.
        assertNull(dao.getDbInfo("NextDraw", "Power Ball").expirationDate);
        assertEquals(0.0, dao.getExpirationDate("NextDraw", "Power Ball"), 0.0);
        assertEquals(0.0, dao.getExpirationDate("DrawResult", "Lotto"), 0.0);
        assertNull(dao.getDbInfo("DrawResult", "Lotto"));

        // The update changes only the matching table and game; another game's row, and the same
        // game's other table, keep their values.
        dao.updateExpirationDate("DrawResult", "Power Ball", 2.25);
        assertEquals(2.25, dao.getExpirationDate("DrawResult", "Power Ball"), 0.0);
        assertEquals(Double.valueOf(2.25), dao.getDbInfo("DrawResult", "Power Ball").expirationDate);
        assertEquals(3.0, dao.getExpirationDate("DrawResult", "Mega Millions"), 0.0);
        assertNull(dao.getDbInfo("NextDraw", "Power Ball").expirationDate);
    }
}
