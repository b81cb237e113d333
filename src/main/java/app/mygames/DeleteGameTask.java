/*
 * Deletes the record at position from the database on the calling thread and reloads the games for
 * the current lottery. It then, on the main thread, gives the adapter the new list, shows a toast
 * and shows the empty message only when no games remain.
 */
package app.mygames;

import android.view.View;
import android.widget.Toast;

import com.obtemex.lotteryusa.R;

public final class DeleteGameTask implements Runnable {

    public final MyGamesFragment fragment;
    public final int position;

    public DeleteGameTask(MyGamesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // delete selected DB entry
        fragment.database.gameDao().deleteMyGame(fragment.games.get(position));

        // re-fetch records
        fragment.games = fragment.database.gameDao().getMyGames(fragment.lotteryName);

        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.gamesAdapter.games = fragment.games;
                // Full refresh, since every row after the removed one moves up by one.
                fragment.gamesAdapter.notifyDataSetChanged();

                Toast.makeText(fragment.getContext(), R.string.game_deleted, Toast.LENGTH_SHORT).show();

                if (fragment.games.size() == 0) {
                    fragment.emptyMessageView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyMessageView.setVisibility(View.GONE);
                }
            }
        });
    }
}
