package app.mygames;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabase;

import java.util.List;

import game.ui.DrawResultAdapter;
import app.lottery.db.DrawResult;
import app.lottery.db.NextDraw;
import app.message.AppMessageHost;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import app.state.AppPrefs;

// This class shows the next draw and past draw numbers

public class DrawFragment extends Fragment implements AppMessageHost.DrawResultFetchListener {
	// Use this to lookup local draw and game details
    public AppDatabase database = AppDatabaseProvider.database;
    // Use to detect game to display info on
    public String lotteryName = AppDatabaseProvider.currentGame;
    // Use to push UI updates
    public Handler handler = new Handler();
    // Adapter to load each draw result
    public DrawResultAdapter drawAdapter;
    // Show each draw per row
    public RecyclerView drawRecyclerView;
    public TextView nextDrawDateView;
    public TextView nextJackpotView;
    public TextView nextJackpotCashView;
    /**
     * Written on a loader thread and read in the posted UI block; null until the first load
     * finishes.
     */
    public List<DrawResult> draws;
    /**
     * Null when no next draw is stored; the UI update then skips the jackpot and date labels.
     */
    public NextDraw nextDraw;
    // Rotating icon for loading state
    public ImageView skeletonImage;
    // Used to rotate image
    public Animation rotationAnimation;
    // Show this during loading
    public ConstraintLayout loadingLayout;
    // Show this when there are no draws
    public ConstraintLayout noInternetLayout;
    // Allow user to manually pull draws
    public Button fetchButton;
    // Pull to refresh layout
    public SwipeRefreshLayout swipeRefresh;
    // Fetch Presenter - call this when offline and user wants to re-pull
    public AppMessageHost drawPresenter;

    public DrawFragment() {
        super(R.layout.draw_fragment);
    }

    /**
     * Sets up the screen: fills in a missing database or lottery, starts both fetches, then finds
     * views and wires listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Build DB instance if missing
        if (database == null) {
            database = AppDatabaseProvider.getDatabase(getContext());
        }
        // Fall back to the last game name viewed and remember it for the app
        if (lotteryName == null) {
            // Stores the fallback in the shared default so screens created later start with the
            // same game.
            AppDatabaseProvider.currentGame = lotteryName = AppPrefs.getLastGameName(requireContext());
        }
        // Build Presenter to lookup draw details
        drawPresenter = new AppMessageHost(database, getContext(), this);
        // Results come back through onEvent, which reacts only to "draw_result" and "next_draws".
        drawPresenter.fetchDrawResults(lotteryName);
        drawPresenter.fetchNextDraws(lotteryName);

        nextDrawDateView = view.findViewById(R.id.nextDrawDate);
        nextJackpotView = view.findViewById(R.id.nextJackpot);
        nextJackpotCashView = view.findViewById(R.id.nextJackpotCashTextView);
        // Build RV now - will be populated once result set is ready
        drawAdapter = new DrawResultAdapter(getContext(), lotteryName);
        drawRecyclerView = view.findViewById(R.id.drawRecyclerView);
        drawRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Show loading symbol first
        loadingLayout = view.findViewById(R.id.loadingConstraint);
        skeletonImage = view.findViewById(R.id.skeletonImageView);
        // The "logo" setting holds a drawable resource id for this lottery.
        skeletonImage.setImageResource((int) AppDatabaseProvider.getSetting(lotteryName, "logo"));
        rotationAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation);
        // Keeps the transformation from the end of the rotation applied after it finishes.
        rotationAnimation.setFillAfter(true);
        skeletonImage.setAnimation(rotationAnimation);
        // Show off line layout in case we have no internet
        noInternetLayout = view.findViewById(R.id.noInternetConstraint);
        // Find button to hook up when no internet
        fetchButton = view.findViewById(R.id.fetchDrawsBtn);
        // Hide this now
        noInternetLayout.setVisibility(View.GONE);
        // When user pulls to refresh
        swipeRefresh = view.findViewById(R.id.swipeRefreshDraw);
        // Both manual paths, the swipe here and the button below, repeat the two fetches from
        // setup.
        swipeRefresh.setOnRefreshListener(new DrawRefreshListener(this));
        // When offline
        fetchButton.setOnClickListener(new FetchClickListener(this));
    }

    // Take UI action depending on the message passed into this listener
	@Override
    public final void onEvent(String message) {
		// Two separate checks, each starting its own thread, so the database reads stay off the UI
		// thread; any other message is ignored.
		if (message.equals("draw_result")) {
            // Update Draw Card UI
            new Thread(new DrawResultLoader(this)).start();
        }
		if (message.equals("next_draws")) {
            // Update Next draw UI
            new Thread(new NextDrawsLoader(this)).start();
        }
    }
}
