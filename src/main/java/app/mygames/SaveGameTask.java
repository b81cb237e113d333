package app.mygames;

import android.widget.Toast;

import com.obtemex.lotteryusa.R;

import app.lottery.db.GameRecord;
import app.lottery.db.NextDraw;

// Class to save games

public final class SaveGameTask implements Runnable {
    // Reference to main fragment
    public final GameGeneratorFragment generatorFragment;
    // Save this record
    public final GameRecord game;

    public SaveGameTask(GameGeneratorFragment fragment, GameRecord game) {
        this.generatorFragment = fragment;
        this.game = game;
    }

    /**
     * Runs off the UI thread because it queries and inserts; toasts are posted to the fragment's
     * handler.
     */
    @Override
    public final void run() {
        NextDraw nextDraw = generatorFragment.database.gameDao().getNextDraw(generatorFragment.lotteryName);
        if (nextDraw != null) {
            game.drawNumber = nextDraw.drawNumber;
            game.drawDate = nextDraw.drawDate;
        } else {
            // With no next draw stored the game gets draw number 0 and date "?", so such games are
            // matched only against each other.
            game.drawNumber = 0;
            game.drawDate = "?";
        }

        boolean found = false;

        for (GameRecord savedGame : generatorFragment.database.gameDao().getMyGames(generatorFragment.lotteryName)) {
            // A duplicate needs the same draw number, numbers string and plus ball; the multiplier
            // is not compared, so games differing only in multiplier count as one.
            if (savedGame.drawNumber.equals(game.drawNumber) && savedGame.ballsChosenList.equals(game.ballsChosenList) && savedGame.plusBallChosen == game.plusBallChosen) {
                // We already have a game saved with this draw number and same numbers
                generatorFragment.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Tell the user the game is already saved
                        Toast.makeText(generatorFragment.getContext(), R.string.game_already_in_my_games, Toast.LENGTH_SHORT).show();
                    }
                });
                found = true;
                break;
            }
        }
        if (!found) {
            // Save the game
            generatorFragment.database.gameDao().insertMyGames(game);
            // Back on main thread to confirm the save

            generatorFragment.handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Tell the user the game was saved
                    Toast.makeText(generatorFragment.getContext(), R.string.game_saved, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
