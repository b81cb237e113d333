/*
 * Drives DrawFragment, the first page GameScreen opens for a game, against StubApiServer, polling
 * with until because loading happens away from the test thread. The tests check the shown results
 * and next draw, that a rebound row refreshes its inner ball list, and the flow from loading to no
 * connection to retry, including a simulated pull to refresh. The third test sets the api.base
 * system property to a socket that never answers, then back to the server.
 */
package app.mygames;

import static app.mygames.GameScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtemex.lotteryusa.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class DrawFragmentTest {
    @Rule
    public StubApiServer server = new StubApiServer();
    @Rule
    public GameScreen screen = new GameScreen();

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the recorded requests whose text contains endpoint, so a rise in the count shows that
     * a new request was made.
     */
    long asked(String endpoint) {
        return server.requests.stream().filter(r -> r.contains(endpoint)).count();
    }

    // The server's results newest first, with their balls and multiplier, and the next draw.
    @Test
    public void showsResultsNewestFirstAndTheNextDraw() throws Exception {
        server.useExampleData();
        screen.open("Power Ball");
        DrawFragment f = screen.page(0);
        // Waits until loading is hidden and the next draw is both stored and shown, since these
        // three things arrive separately.
        until(() -> f.loadingLayout.getVisibility() == View.GONE && f.nextDraw != null
                && f.nextJackpotView.getText().length() > 0);
        assertEquals(View.GONE, f.noInternetLayout.getVisibility());
        assertEquals(3, f.drawRecyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList(1203, 1202, 1201), Arrays.asList(f.draws.get(0).drawNumber,
                f.draws.get(1).drawNumber, f.draws.get(2).drawNumber));
        View first = GameScreen.row(f.drawRecyclerView, 0);
        assertEquals("2025-03-01", text(first, R.id.drawDate));
        assertEquals("Power Play", text(first, R.id.drawMultiplierLabelTextView));
        assertEquals("2x", text(first, R.id.drawMultiplierValueTextView));
        RecyclerView balls = first.findViewById(R.id.drawBallsResult);
        List<String> shown = new ArrayList<>();
        // The inner list shows the five balls in order, then the plus ball as a sixth cell.
        for (int i = 0; i < 6; i++) shown.add(text(GameScreen.row(balls, i), R.id.ballNumber));
        assertEquals(Arrays.asList("7", "19", "33", "48", "62", "9"), shown);

        assertEquals("March, 3", f.nextDrawDateView.getText().toString());
        assertEquals("$287 Million", f.nextJackpotView.getText().toString());
        assertEquals("$131.4 Million", f.nextJackpotCashView.getText().toString());
    }

    // A row that the list binds again for another draw, as it does after a scroll, shows that
    // draw's balls, not the ones it showed before.
    @Test
    public void reboundRowShowsItsOwnBalls() throws Exception {
        server.useExampleData();
        screen.open("Power Ball");
        DrawFragment f = screen.page(0);
        until(() -> f.drawRecyclerView.getAdapter() != null && f.drawRecyclerView.getAdapter().getItemCount() == 3);
        RecyclerView balls = GameScreen.row(f.drawRecyclerView, 0).findViewById(R.id.drawBallsResult);
        until(() -> "7".equals(text(GameScreen.row(balls, 0), R.id.ballNumber)));
        // Binding the first row's holder to position 1 does what recycling after a scroll does;
        // the same inner ball list must now show position 1's balls and plus ball.
        f.drawRecyclerView.getAdapter().bindViewHolder(f.drawRecyclerView.findViewHolderForAdapterPosition(0), 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) shown.add(text(GameScreen.row(balls, i), R.id.ballNumber));
        assertEquals(Arrays.asList("4", "18", "27", "41", "60", "21"), shown);
    }

    // Nothing stored: the rotating logo while the server is silent, the no-connection layout when
    // the request fails; its button and the pull to refresh ask again, and the refresh spinner
    // stops once the answer is shown.
    @Test
    public void loadingThenNoConnectionThenAsksAgain() throws Exception {
        // This listening socket never accepts, so connections get no answer, and the fragment
        // stays on its loading layout until the socket is closed and the request fails.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("api.base", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
        screen.open("Mega Millions");
        DrawFragment f = screen.page(0);
        assertEquals(View.VISIBLE, f.loadingLayout.getVisibility());
        // The rotating logo is checked by identity: the fragment's own rotationAnimation must be
        // the one set on the skeleton image.
        assertSame(f.rotationAnimation, f.skeletonImage.getAnimation());
        silent.close();
        until(() -> f.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.loadingLayout.getVisibility());

        // Pointing api.base back at the StubApiServer lets the retry succeed.
        System.setProperty("api.base", server.baseUrl);
        server.useExampleData();
        f.fetchButton.performClick();
        until(() -> f.noInternetLayout.getVisibility() == View.GONE);
        assertEquals(2, f.drawRecyclerView.getAdapter().getItemCount());

        // This is the count before the pull, so the wait below needs exactly one more results
        // request.
        long before = asked("draw-results.php?game=Mega");
        pull(f.swipeRefresh);
        until(() -> asked("draw-results.php?game=Mega") == before + 1);
        // Waits until the spinner stops, which happens once the answer has been shown.
        until(() -> !f.swipeRefresh.isRefreshing());
    }

    // The user's gesture, a long drag down from the top of the list, starts the spinner; the
    // spinner's animation end, which Robolectric does not draw, then calls the layout's listener.
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // All four events share the down time t and are 10 ms apart; the drag from y 5 to 800
        // passes the layout's trigger distance, which the isRefreshing check confirms.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        float[] ys = {5, 40, 400, 800};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0));
        }
        assertTrue(swipe.isRefreshing());
        // mListener is private, so reflection reads it; calling onRefresh directly then runs the
        // fragment's refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
