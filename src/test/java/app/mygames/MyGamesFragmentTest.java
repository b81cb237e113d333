/*
 * Robolectric tests of the saved-games page (tab 2). Games and draw results are written to the
 * database first; then the page is opened, rows are clicked, and the stored outcome, row texts and
 * popups are checked. Every test waits in open() until the adapter holds the expected row count,
 * because the page loads its list asynchronously. Checks take draw results from the database or
 * fetch them from the stub server, and the server's requests are counted to see when a fetch
 * happens. The prize-table cases run the fragment's check task directly on worker threads.
 */
package app.mygames;

import static app.mygames.GameScreen.db;
import static app.mygames.GameScreen.row;
import static app.mygames.GameScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obtemex.lotteryusa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.lottery.db.DrawResult;
import app.lottery.db.GameRecord;
import app.message.RequestManager;
import game.ui.GameAdapter;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyGamesFragmentTest {
    @Rule
    public StubApiServer server = new StubApiServer();
    @Rule
    public GameScreen screen = new GameScreen();

    /**
     * Builds an unsaved record with a fixed draw date. Numbers use the List.toString form the app
     * stores, e.g. "[1, 2, 3, 4, 5]", and multiplier 0 means none was played.
     */
    static GameRecord game(String name, int draw, String numbers, int plusBall, int multiplier) {
        GameRecord g = new GameRecord();
        g.gameName = name;
        g.drawNumber = draw;
        g.drawDate = "2025-03-01";
        g.ballsChosenList = numbers;
        g.plusBallChosen = plusBall;
        g.multiplierChosen = multiplier;
        return g;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for both an adapter and the exact row count, so tests never read rows of a partly
     * loaded list.
     */
    MyGamesFragment open(String name, int rows) {
        screen.open(name);
        MyGamesFragment f = screen.page(2);
        until(() -> f.gamesRecyclerView.getAdapter() != null && f.gamesAdapter.getItemCount() == rows);
        return f;
    }

    /**
     * Counts the draw-result requests the stub server has received so far in this test.
     */
    long askedResults() {
        return server.requests.stream().filter(r -> r.contains("draw-results.php")).count();
    }

    // A saved game checked against its draw: 3 numbers, the plus ball and the multiplier 2
    // match, so 100 x 2 is won; the popup shows and the row's button tells the prize.
    @Test
    public void checksASavedGameAgainstItsDraw() throws Exception {
        server.useExampleData();
        db(dao -> { dao.insertMyGames(game("Power Ball", 1203, "[1, 2, 7, 19, 33]", 9, 2)); return null; });
        MyGamesFragment f = open("Power Ball", 1);
        // The check reads the draw result from the database, so the test waits until the example
        // data has stored draw 1203.
        until(() -> db(dao -> dao.getDrawResult("Power Ball", 1203)) != null);
        View row = row(f.gamesRecyclerView, 0);
        assertEquals("2x", text(row, R.id.multiplierValueTextView));
        // Position 4 of the inner ball list is the fifth chosen number, 33.
        assertEquals("33", text(row(row.findViewById(R.id.myGameRecycleView), 4), R.id.ballNumber));

        row.findViewById(R.id.checkGameBtn).performClick();
        // The button text changes only once the background check has scored and rebound the row,
        // so the test waits on that text.
        until(() -> text(row(f.gamesRecyclerView, 0), R.id.checkGameBtn).startsWith("I won"));
        View checked = row(f.gamesRecyclerView, 0);
        // Worked example: 7, 19 and 33 match (3 numbers), and the plus ball 9 and the multiplier 2
        // match too. Right is 3 + 1 + 1 = 5 of 7 and wrong is 2. The table pays 100 for 3 numbers
        // with the plus ball, times 2 gives 200.
        assertEquals("I won ($200)", text(checked, R.id.checkGameBtn));
        assertEquals("5", text(checked, R.id.numberOfBallsRightTxt));
        assertEquals("2", text(checked, R.id.numberOfBallsWrongTxt));
        GameRecord stored = db(dao -> dao.getMyGames("Power Ball")).get(0);
        assertEquals("won", stored.resultStatus);
        assertEquals(200, stored.howMuchDidIWin);
        assertEquals("[7, 19, 33, 48, 62]", stored.ballsResultList);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("You won!", ((TextView) popup.findViewById(R.id.youWonTitleTextView)).getText().toString());
    }

    // Delete removes the game, tells so, and shows the empty message when none is left.
    @Test
    public void deleteRemovesTheGame() {
        db(dao -> { dao.insertMyGames(game("Mega Millions", 1502, "[1, 2, 3, 4, 5]", 1, 0)); return null; });
        MyGamesFragment f = open("Mega Millions", 1);
        // The empty message stays hidden while one game is listed.
        assertEquals(View.GONE, f.emptyMessageView.getVisibility());
        row(f.gamesRecyclerView, 0).findViewById(R.id.deleteGameBtn).performClick();
        until(() -> f.emptyMessageView.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.game_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(db(dao -> dao.getMyGames("Mega Millions")).isEmpty());
    }

    // Rows scrolled in reuse those of games without multiplier, yet show their own multiplier.
    @Test
    public void recycledRowsShowTheirMultiplier() {
        GameRecord[] saved = new GameRecord[8];
        // Draws run from 100 down to 93: the first four have no multiplier and the last four have
        // 2.
        for (int i = 0; i < 8; i++) saved[i] = game("Power Ball", 100 - i, "[1, 2, 3, 4, 5]", 1, i < 4 ? 0 : 2);
        db(dao -> { dao.insertMyGames(saved); return null; });
        MyGamesFragment f = open("Power Ball", 8);
        // Scrolling one position at a time lays out every row, so the later rows are bound to
        // holders recycled from the first four.
        for (int i = 0; i < 8; i++) {
            f.gamesRecyclerView.scrollToPosition(i);
            row(f.gamesRecyclerView, i);
        }
        for (int i = 6; i < 8; i++) {
            View row = row(f.gamesRecyclerView, i);
            assertEquals("row " + i, View.VISIBLE, row.findViewById(R.id.multiplierValueTextView).getVisibility());
            assertEquals("2x", text(row, R.id.multiplierValueTextView));
        }
    }

    // A missing result is fetched once: found, the game is scored; still missing, a toast, and
    // the unchecked row shows no other draw's numbers. Each check may fetch again.
    @Test
    public void missingResultIsFetchedOnceThenToasted() throws Exception {
        db(dao -> { dao.insertMyGames(game("Power Ball", 1203, "[1, 2, 3, 4, 5]", 1, 0),
                game("Power Ball", 1300, "[7, 19, 20, 21, 22]", 1, 0)); return null; });
        AtomicInteger finished = StubApiServer.finishedCounter(RequestManager.getInstance(RuntimeEnvironment.getApplication()).queue);
        MyGamesFragment f = open("Power Ball", 2);
        // The other pages fetch on their own (two requests each, none answered here): let them end.
        long pages = screen.activity.getSupportFragmentManager().getFragments().size() - 1;
        // Waiting until every other page's two requests have finished keeps them out of the
        // request count taken next.
        until(() -> finished.get() == 2 * pages);
        long asked = askedResults();
        // Only from here does the server answer with data, so a draw fetched after this point can
        // be found.
        server.useExampleData();

        row(f.gamesRecyclerView, 1).findViewById(R.id.checkGameBtn).performClick();
        until(() -> "I lost".equals(text(row(f.gamesRecyclerView, 1), R.id.checkGameBtn)));
        // One fetch per check: the missing result was requested once and the game was then scored
        // as a loss.
        assertEquals(asked + 1, askedResults());

        row(f.gamesRecyclerView, 0).findViewById(R.id.checkGameBtn).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.result_not_available), ShadowToast.getTextOfLatestToast());
        // The second check fetches again even though the first already fetched. Its draw is still
        // missing, so a toast is shown and the record stays unscored.
        assertEquals(asked + 2, askedResults());
        assertNull(db(dao -> dao.getMyGames("Power Ball")).get(0).resultStatus);
        // Rebinding forces the unchecked row through the adapter again; it must not carry over
        // highlighted numbers from another draw.
        f.gamesAdapter.notifyDataSetChanged();
        row(f.gamesRecyclerView, 0);
        assertTrue(((GameAdapter.GameViewHolder) f.gamesRecyclerView.findViewHolderForAdapterPosition(0)).ballAdapter.selectedNumbers.isEmpty());
    }

    // Both prize tables at their edges (no match, plus ball only, one and two numbers, each
    // count with and without the plus ball, the jackpot), and a matched multiplier, which leaves
    // the jackpot as it is.
    @Test
    public void prizeTablesOfBothGames() throws Exception {
        // regular matches, plus ball matched, multiplier played, prize
        int[][] powerBall = {{0, 0, 0, 0}, {0, 1, 0, 4}, {1, 0, 0, 0}, {1, 1, 0, 4}, {2, 0, 0, 0}, {2, 1, 0, 7},
                {3, 0, 0, 7}, {3, 1, 0, 100}, {4, 0, 0, 100}, {4, 1, 0, 50000}, {5, 0, 0, 1000000},
                {5, 1, 0, 999888777}, {3, 1, 3, 300}, {3, 1, 2, 100}, {5, 1, 3, 999888777}};
        // Each row reads: regular matches, plus ball matched, multiplier played, expected prize.
        // With this draw's multiplier of 4, {4, 0, 4, 2000} is 500 times 4, while {5, 1, 4, ...}
        // keeps the jackpot.
        int[][] megaMillions = {{0, 0, 0, 0}, {0, 1, 0, 2}, {1, 0, 0, 0}, {1, 1, 0, 4}, {2, 0, 0, 0}, {2, 1, 0, 10},
                {3, 0, 0, 10}, {3, 1, 0, 200}, {4, 0, 0, 500}, {4, 1, 0, 10000}, {5, 0, 0, 1000000},
                {5, 1, 0, 999888777}, {4, 0, 4, 2000}, {5, 1, 4, 999888777}};
        // The winning numbers and plus ball used for the draw that score() stores.
        score("Power Ball", new int[]{7, 19, 33, 48, 62}, 9, powerBall);
        score("Mega Millions", new int[]{3, 22, 36, 55, 70}, 17, megaMillions);
    }

    // Saves one game per case for a draw with multiplier 3 (Power Ball) or 4, checks each through
    // the fragment's task, and compares the stored outcome.
    void score(String name, int[] winning, int plusBall, int[][] cases) throws Exception {
        // Draw number 1 is shared by every game built below, so each case is checked against this
        // draw.
        DrawResult draw = new DrawResult();
        draw.gameName = name;
        draw.drawNumber = 1;
        draw.ballsList = java.util.Arrays.toString(winning);
        draw.plusBall = plusBall;
        draw.multiplier = name.equals("Power Ball") ? 3 : 4;
        List<GameRecord> games = new ArrayList<>();
        for (int[] c : cases) {
            List<Integer> numbers = new ArrayList<>();
            // The first c[0] numbers are winning ones and the rest are fillers 23 + i (23..27),
            // none of which is a winning number of either draw. For example, c[0] = 3 with the
            // first draw gives [7, 19, 33, 26, 27].
            for (int i = 0; i < 5; i++) numbers.add(i < c[0] ? winning[i] : 23 + i);
            // A missed plus ball is given as 1, which differs from both draws' plus balls, 9 and
            // 17.
            games.add(game(name, 1, numbers.toString(), c[1] == 1 ? plusBall : 1, c[2]));
        }
        db(dao -> { dao.insertDrawResults(draw); dao.insertMyGames(games.toArray(new GameRecord[0])); return null; });
        MyGamesFragment f = open(name, cases.length);
        for (int i = 0; i < cases.length; i++) {
            // Each check thread is joined at once, so the checks run one after another and all
            // have finished before the records are read.
            Thread t = new Thread(new CheckDrawResultTask(f, i));
            t.start();
            t.join();
        }
        for (GameRecord g : db(dao -> dao.getMyGames(name))) {
            int k = 0;
            // Records are not assumed to come back in insertion order, so each one is matched to
            // its case by numbers, plus ball and multiplier; together these differ between all
            // cases.
            while (!(games.get(k).ballsChosenList.equals(g.ballsChosenList) && games.get(k).plusBallChosen == g.plusBallChosen
                    && games.get(k).multiplierChosen == g.multiplierChosen)) k++;
            String which = name + " case " + k;
            assertEquals(which, cases[k][3], g.howMuchDidIWin);
            assertEquals(which, cases[k][3] > 0 ? "won" : "lost", g.resultStatus);
            // Worked example: case {3, 1, 3, 300} counts 7 balls (5 numbers, plus ball,
            // multiplier) and matches 3 + 1 + 1 = 5, since 3 equals the draw's multiplier, so
            // wrong is 2. Case {3, 1, 2, 100} matches 4 and misses 3.
            int total = 6 + (cases[k][2] != 0 ? 1 : 0);
            int matched = cases[k][0] + cases[k][1] + (cases[k][2] == draw.multiplier ? 1 : 0);
            assertEquals(which, matched, g.rightBallsQtn);
            assertEquals(which, total - matched, g.wrongBallsQtn);
        }
    }
}
