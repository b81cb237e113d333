/*
 * Reloads the current lottery's games on the thread started by each onResume and posts the result
 * to fragment.handler, which reattaches the adapter and layout manager and binds the list.
 */
package app.mygames;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LoadGamesTask implements Runnable {

    public final MyGamesFragment fragment;

    public LoadGamesTask(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.games = fragment.database.gameDao().getMyGames(fragment.lotteryName);
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.gamesRecyclerView.setAdapter(fragment.gamesAdapter);
                fragment.gamesRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                fragment.gamesAdapter.games = fragment.games;
                fragment.gamesAdapter.notifyDataSetChanged();
                // A second post runs only after the current message finishes, so the empty message
                // is toggled after the rebind above is done.
                fragment.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.games.size() == 0) {
                            fragment.emptyMessageView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyMessageView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
