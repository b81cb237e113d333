/*
 * On a pull to refresh, asks the draw screen's presenter to fetch past results and the next draw
 * again.
 */
package app.mygames;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Class to refresh draw results

public final class DrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // Reference to draw fragment
    public final DrawFragment fragment;

    public DrawRefreshListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Fields are read at refresh time, so the presenter built in onViewCreated must already
        // exist.
        fragment.drawPresenter.fetchDrawResults(fragment.lotteryName);
        fragment.drawPresenter.fetchNextDraws(fragment.lotteryName);
    }
}
