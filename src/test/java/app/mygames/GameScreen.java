package app.mygames;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.activities.GameActivity;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import app.lottery.db.DrawDao;
import app.state.AppPrefs;

/**
 * The game screen as the app opens it (GameActivity with extra gameName) and waits on its pages.
 * As a @Rule it drops the shared statics an earlier test left (database, review counters).
 */
final class GameScreen extends ExternalResource {
    GameActivity activity;

    @Override
    protected void before() {
        AppDatabaseProvider.database = null;
        AppPrefs.gamesGenerated = AppPrefs.gamesSaved = 0;
    }

    GameActivity open(String game) {
        activity = Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GameActivity.class).putExtra("gameName", game)).setup().get();
        return activity;
    }

    /** Selects the page's tab and returns its fragment once it is resumed. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T page(int position) {
        activity.tabLayout.getTabAt(position).select();
        until(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.isResumed();
        });
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Runs the main looper and its clock until done holds: the pages work on their own threads. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        do {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
    }

    /** Runs database work off the main thread, as Room requires, and returns its answer. */
    static <T> T db(Function<DrawDao, T> work) {
        FutureTask<T> task = new FutureTask<>(() -> work.apply(AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).gameDao()));
        new Thread(task).start();
        try {
            return task.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The laid-out row of a list at position. */
    static View row(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
