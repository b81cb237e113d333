/*
 * Lists the saved games of one lottery and hands all database work to task classes run on new
 * threads. InitViewsTask runs after view creation, LoadGamesTask on every resume, and
 * CheckDrawResultTask when onEvent gets a draw-result message. Those tasks read and write the
 * public fields here directly and post UI work back through handler or the RecyclerView. games is
 * the list the adapter shows, while pendingPosition and resultPending carry one draw-result check
 * across a fetch.
 */
package app.mygames;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabase;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import app.lottery.db.GameRecord;
import app.message.AppMessageHost;
import app.state.AppPrefs;
import game.ui.GameAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGamesFragment extends androidx.fragment.app.Fragment
        implements GameAdapter.GameActionListener, AppMessageHost.DrawResultFetchListener {
    public Context context;
    /**
     * Row whose check is waiting on a fetch; set by CheckDrawResultTask and read by onEvent.
     */
    public int pendingPosition;
    public RecyclerView gamesRecyclerView;
    public GameAdapter gamesAdapter;
    public TextView emptyMessageView;
    /**
     * Taken from AppDatabaseProvider at construction and may be null, like database below; onViewCreated and
     * CheckDrawResultTask fill in either gap.
     */
    public String lotteryName = AppDatabaseProvider.currentGame;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    public Handler handler = new Handler();
    /**
     * Set by onEvent after a fetch; while it is true, a draw that is still missing ends with a
     * toast instead of another fetch.
     */
    public boolean resultPending = false;
    public String resultOutcome;
    public AppDatabase database = AppDatabaseProvider.database;
    public ArrayList winningNumbers;
    public int drawBonusNumber;
    public int drawMultiplier;
    /**
     * Starts empty so size checks before the first load see zero games.
     */
    public List<GameRecord> games = new ArrayList<GameRecord>();

    public MyGamesFragment() {
        super(R.layout.my_games_fragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        new Thread(new LoadGamesTask(this)).start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Resolved before the adapter is built and InitViewsTask starts, since both use database
        // and lotteryName.
        if (database == null) {
            database = AppDatabaseProvider.getDatabase(getContext());
        }

        if (lotteryName == null) {
            lotteryName = AppPrefs.getLastGameName(requireContext());
            AppDatabaseProvider.currentGame = lotteryName;
        }

        this.context = getContext();

        emptyMessageView = (TextView) view.findViewById(R.id.thereAreNoGamesSaved);

        // init games adapter
        gamesAdapter = new GameAdapter(context, lotteryName, this);

        // init view
        gamesRecyclerView = (RecyclerView) view.findViewById(R.id.myGamesDrawsRecyclerView);

        new Thread(new InitViewsTask(this)).start();
    }

    @Override
    public final void onEvent(String message) {
        if (message.equals("draw_result")) {
            resultPending = true;
            // Reruns the check for the row saved in pendingPosition; any other message is ignored.
            new Thread(new CheckDrawResultTask(this, pendingPosition)).start();
        }
    }
}
