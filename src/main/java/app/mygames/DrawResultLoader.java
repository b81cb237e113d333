package app.mygames;

import android.view.View;

// Class to look up local draw results

public final class DrawResultLoader implements Runnable {
    // Reference to draw fragment
    public final DrawFragment fragment;

    public DrawResultLoader(DrawFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on its own thread started from DrawFragment.onEvent; the database read stays here and
     * all view changes go through the fragment's handler.
     */
    @Override
    public final void run() {
        fragment.draws = fragment.database.gameDao().getDrawResults(fragment.lotteryName);
        // Loads up the result set on a background thread
        // Once the result set is ready, we update the UI on the main thread
        fragment.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Use RecyclerView to show draws
                // or if there are no draws we show the noInternetLayout
                fragment.drawRecyclerView.setAdapter(fragment.drawAdapter);
                // The adapter gets the fragment's list object itself rather than a copy.
                fragment.drawAdapter.draws = fragment.draws;
                // Loading hides in both outcomes; an empty result shows the fetch button instead
                // of an empty list.
                fragment.loadingLayout.setVisibility(View.GONE);
                // Ends a pull to refresh: its spinner turns until told to stop
                fragment.swipeRefresh.setRefreshing(false);
                // Show fetch layout if there are no draws found
                if (fragment.draws.size() == 0) {
                    fragment.noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noInternetLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
