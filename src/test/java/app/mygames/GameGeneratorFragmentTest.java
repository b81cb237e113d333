/*
 * Robolectric tests drive the generator page (tab 1 of the game screen) through real taps, long
 * presses, button clicks and its dialogs, then read the fragment's fields, views, toasts and the
 * database. The GameScreen rule opens the activity and clears shared statics before each test. The
 * stub server answers network calls. until() advances the main looper between steps, so posted
 * work and background results land before the assertions run. Each test calls open() first,
 * because every helper reads the fragment it stores in g.
 */
package app.mygames;

import static app.mygames.GameScreen.db;
import static app.mygames.GameScreen.row;
import static app.mygames.GameScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.lottery.db.GameRecord;
import app.state.AppPrefs;
import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameGeneratorFragmentTest {
    @Rule
    public StubApiServer server = new StubApiServer();
    @Rule
    public GameScreen screen = new GameScreen();

    /**
     * The generator fragment of the current test, set by open() and read by every helper and
     * assertion.
     */
    GameGeneratorFragment g;

    /**
     * Opens the screen for the named game and waits until the tab-1 fragment is resumed, so g
     * never points at a page that is not yet shown.
     */
    GameGeneratorFragment open(String game) {
        screen.open(game);
        return g = screen.page(1);
    }

    void click(int id) {
        // until(() -> true) runs its loop body once, so each click is followed by one 20 ms idle
        // of the main looper, which lets posted toasts, adapter updates and dialogs appear.
        g.requireView().findViewById(id).performClick();
        until(() -> true);
    }

    // The grid shows the game's numbers from 1, so number n sits at position n - 1.
    void tap(int number) {
        row(g.ballsRecyclerView, number - 1).performClick();
    }

    /**
     * A long press marks the ball excluded and unpicks it if it was picked, as the second test
     * checks.
     */
    void press(int number) {
        row(g.ballsRecyclerView, number - 1).performLongClick();
    }

    /**
     * Reads the number label of a ball view; it is used for both the plus-ball view and the
     * multiplier view.
     */
    static String text(View v) {
        return ((TextView) v.findViewById(R.id.ballNumber)).getText().toString();
    }

    /**
     * Waits for any toast and compares it with the string resource, using the toast text as the
     * failure message. It then resets the shadow so the next call waits for a new toast instead of
     * matching this one again.
     */
    static void assertToast(int id) {
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ShadowToast.getTextOfLatestToast().toString(),
                org.robolectric.RuntimeEnvironment.getApplication().getString(id), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /**
     * Inclusive list, e.g. range(3, 5) is [3, 4, 5]; it is empty when from > to.
     */
    static List<Integer> range(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) numbers.add(i);
        return numbers;
    }

    // Picks kept and filled at random, a multiplier chosen in its dialog, the game saved for
    // the next draw.
    @Test
    public void picksGeneratesChoosesAMultiplierAndSaves() throws Exception {
        server.useExampleData();
        open("Mega Millions");
        // The save below takes its draw number and date from the next draw, so the test first
        // waits until the example data has stored it.
        until(() -> db(dao -> dao.getNextDraw("Mega Millions")) != null);
        tap(4);
        tap(8);
        click(R.id.generateGameBtn);
        List<Integer> picked = g.selectedNumbers;
        // Five distinct numbers after two taps means Generate drew three more to reach the game's
        // count.
        assertEquals(5, new HashSet<>(picked).size());
        assertTrue(picked.containsAll(Arrays.asList(4, 8)));
        List<Integer> sorted = new ArrayList<>(picked);
        sorted.sort(null);
        // Generate leaves the picks in ascending order.
        assertEquals(sorted, picked);
        // This game's plus ball lies in 1..25.
        assertTrue(g.plusBallValue >= 1 && g.plusBallValue <= 25);
        assertEquals(String.valueOf(g.plusBallValue), text(g.plusBallView));

        g.multiplierView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the multiplier list stands for 3, as the next assertions show.
        row(dialog.findViewById(R.id.allMultiplierRecyclerView), 1).performClick();
        dialog.findViewById(R.id.saveMultiplierBtn).performClick();
        until(() -> !dialog.isShowing());
        assertEquals(3, g.multiplierValue);
        assertEquals("3x", text(g.multiplierView));

        click(R.id.saveGameBtn);
        assertToast(R.string.game_saved);
        GameRecord saved = db(dao -> dao.getMyGames("Mega Millions")).get(0);
        // The record keeps the picks in List.toString form, e.g. "[4, 8, 15, 23, 42]".
        assertEquals(picked.toString(), saved.ballsChosenList);
        assertEquals(g.plusBallValue, saved.plusBallChosen);
        assertEquals(3, saved.multiplierChosen);
        // Both values come from the next draw in the example data.
        assertEquals(1503, (int) saved.drawNumber);
        assertEquals("2025-03-04", saved.drawDate);
    }

    // Taps pick up to the game's count; a long press excludes and unpicks; Erase clears all;
    // exclusions stop when only the count is left, and Generate then uses exactly what is left.
    @Test
    public void tapLongPressEraseAndTheExclusionLimit() {
        open("Power Ball");
        // The sixth tap would pass the count of 5, so it is refused with a toast and 1..5 stay
        // picked.
        for (int n = 1; n <= 6; n++) tap(n);
        assertToast(R.string.quantity_limit_reached);
        assertEquals(range(1, 5), g.selectedNumbers);
        // Tapping a picked number unpicks it, so after this and the long press on 2 only 3, 4 and
        // 5 remain.
        tap(1);
        press(2);
        assertEquals(range(3, 5), g.selectedNumbers);
        assertEquals(Arrays.asList(2), g.excludedNumbers);
        assertEquals("(3/5)", g.quantityText.getText().toString());
        // The chosen-balls strip lists the picks in order, so its first row shows the lowest pick,
        // 3.
        assertEquals("3", ((TextView) row(g.chosenBallsRecyclerView, 0).findViewById(R.id.chosenBallNumber)).getText().toString());

        click(R.id.generateGameBtn);
        // Generate fills the game before Erase, so Erase is checked against a full selection
        // rather than an empty one.
        click(R.id.eraseGameBtn);
        assertTrue(g.selectedNumbers.isEmpty() && g.chosenNumbers.isEmpty() && g.excludedNumbers.isEmpty());
        assertEquals("(0/5)", g.quantityText.getText().toString());

        // Adding 7..69 (63 numbers) straight to the list saves 63 long presses. With press(6) that
        // makes 64 of the 69 numbers excluded, leaving exactly 1..5, the game's count.
        g.excludedNumbers.addAll(range(7, 69));
        press(6);
        assertEquals(64, g.excludedNumbers.size());
        // One more exclusion would leave 4 numbers for a 5-number game, so it is refused and the
        // size stays 64.
        press(1);
        assertToast(R.string.min_excluded_reached);
        assertEquals(64, g.excludedNumbers.size());
        click(R.id.generateGameBtn);
        assertEquals(range(1, 5), g.selectedNumbers);
    }

    // Repeated Generate rerolls only what the user did not pick; with too few numbers left it
    // refuses with a toast and still draws a plus ball.
    @Test
    public void generateKeepsPicksAndRefusesWhenTooFewAreLeft() {
        open("Mega Millions");
        tap(1);
        tap(2);
        for (int i = 0; i < 3; i++) {
            click(R.id.generateGameBtn);
            // Each reroll keeps 1 and 2 and redraws the other three, still giving 5 distinct
            // numbers.
            assertEquals(5, new HashSet<>(g.selectedNumbers).size());
            assertTrue(g.selectedNumbers.containsAll(Arrays.asList(1, 2)));
        }
        List<Integer> before = new ArrayList<>(g.selectedNumbers);
        // Excluding 5..70 (66 numbers) leaves only 1..4, fewer than the 5 the game needs.
        g.excludedNumbers.addAll(range(5, 70));
        // Zeroing the plus ball makes it visible that the refused Generate still draws a new one.
        g.plusBallValue = 0;
        click(R.id.generateGameBtn);
        assertToast(R.string.impossible_game);
        assertEquals(before, g.selectedNumbers);
        assertTrue(g.plusBallValue != 0);
    }

    // The plus-ball dialog (tap, generate, save) and the multiplier dialog (clear) hand back.
    @Test
    public void dialogsHandTheChoiceBack() {
        open("Power Ball");
        g.plusBallView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Power Ball", ((TextView) dialog.findViewById(R.id.plusBallTitleTextView)).getText().toString());
        RecyclerView balls = dialog.findViewById(R.id.allBallsPlusBallRecyclerView);
        // This game's plus-ball list holds 26 balls, numbered from 1.
        assertEquals(26, balls.getAdapter().getItemCount());
        row(balls, 4).performClick();
        // Row 4 is ball 5 because the list starts at 1; the picker holds the pick until Save hands
        // it to the fragment.
        assertEquals(5, g.plusBallPicker.selected);
        dialog.findViewById(R.id.generatePlusBallBtn).performClick();
        int generated = g.plusBallPicker.selected;
        assertTrue(generated >= 1 && generated <= 26);
        dialog.findViewById(R.id.savePlusBallBtn).performClick();
        until(() -> !dialog.isShowing());
        assertEquals(generated, g.plusBallValue);
        assertEquals(String.valueOf(generated), text(g.plusBallView));

        g.multiplierView.performClick();
        AlertDialog multipliers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 4 of the multiplier list stands for 10, and until() waits for that value after the
        // save.
        row(multipliers.findViewById(R.id.allMultiplierRecyclerView), 4).performClick();
        multipliers.findViewById(R.id.saveMultiplierBtn).performClick();
        until(() -> g.multiplierValue == 10);
        g.multiplierView.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clear followed by Save sets the multiplier back to 0, which the view shows as "?".
        again.findViewById(R.id.clearMultiplierBtn).performClick();
        again.findViewById(R.id.saveMultiplierBtn).performClick();
        until(() -> g.multiplierValue == 0);
        assertEquals("?", text(g.multiplierView));
    }

    // Save refuses an incomplete game with the alert and a duplicate with its toast; without a
    // next draw the game gets draw 0 and date "?". The counts ask for a review at listed amounts.
    @Test
    public void saveRulesAndReviewCounts() {
        open("Power Ball");
        // Saving with nothing picked opens the not-complete alert; its positive button closes it.
        click(R.id.saveGameBtn);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(g.getString(R.string.game_is_not_complete),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> !alert.isShowing());

        // Starting just below the thresholds makes the next generate reach 50 and the next save
        // reach 30, and each of those should ask for one review.
        AppPrefs.gamesGenerated = 49;
        AppPrefs.gamesSaved = 29;
        click(R.id.generateGameBtn);
        assertEquals(1, reviewRequests());
        // The generate count moves to 51, which does not ask for a review, so the request count
        // stays at 1.
        click(R.id.generateGameBtn);
        assertEquals(1, reviewRequests());
        click(R.id.saveGameBtn);
        assertToast(R.string.game_saved);
        assertEquals(2, reviewRequests());
        // No example data was loaded, so there is no next draw, and the record gets draw 0 and
        // date "?".
        GameRecord saved = db(dao -> dao.getMyGames("Power Ball")).get(0);
        assertEquals(0, (int) saved.drawNumber);
        assertEquals("?", saved.drawDate);

        // Saving the same game again is refused as a duplicate, which leaves one record.
        click(R.id.saveGameBtn);
        assertToast(R.string.game_already_in_my_games);
        assertEquals(1, db(dao -> dao.getMyGames("Power Ball")).size());
        // The generate count is persisted: 49 plus the two generates gives 51.
        assertEquals(51, g.requireContext().getSharedPreferences("QTN_GAMES_GENERATED", 0).getInt("QTN_GAMES_GENERATED", 0));
    }

    // The review library logs each request it is asked for.
    static long reviewRequests() {
        // Counts every matching log line so far, so callers compare running totals within the
        // test.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("requestInAppReview")).count();
    }
}
