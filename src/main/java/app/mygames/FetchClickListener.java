package app.mygames;

import android.view.View;

// When offline this screen shows a button to start manually pulling the draw info
// once user re-connects to the Internet

public final class FetchClickListener implements View.OnClickListener {
    // Reference to draw fragment
    public final DrawFragment fragment;

    public FetchClickListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Issues the same two requests as pull-to-refresh; the no-internet layout stays until
     * DrawResultLoader finds stored draws.
     */
    @Override
    public final void onClick(View v) {
        // Manually attempt to fetch draws
        fragment.drawPresenter.fetchNextDraws(fragment.lotteryName);
        fragment.drawPresenter.fetchDrawResults(fragment.lotteryName);
    }
}
