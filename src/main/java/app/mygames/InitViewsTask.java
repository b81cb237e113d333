/*
 * Loads the current lottery's games on the thread started from onViewCreated. It then queues work
 * onto the RecyclerView's message queue to attach the adapter and a LinearLayoutManager and bind
 * the loaded list.
 */
package app.mygames;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class InitViewsTask implements Runnable {

    public final MyGamesFragment fragment;

    public InitViewsTask(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.games = fragment.database.gameDao()
                .getMyGames(fragment.lotteryName);

        fragment.gamesRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                fragment.gamesRecyclerView.setAdapter(fragment.gamesAdapter);
                fragment.gamesRecyclerView.setLayoutManager(
                        new LinearLayoutManager(fragment.getContext()));
                fragment.gamesAdapter.games = fragment.games;
                fragment.gamesAdapter.notifyDataSetChanged();
            }
        });
    }
}
