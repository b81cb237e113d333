package app.mygames;

import com.obtemex.lotteryusa.R;

import java.util.List;

import app.lottery.db.GameRecord;

// Class to look up and feed next draw details

public final class NextDrawsLoader implements Runnable {
    // Reference to draw fragment
    public final DrawFragment fragment;

    public NextDrawsLoader(DrawFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Database work runs on this thread; the posted block reads fragment.nextDraw, which stays
     * null when no next draw is stored, leaving the labels unchanged.
     */
    @Override
    public final void run() {
        fragment.nextDraw = fragment.database.gameDao().getNextDraw(fragment.lotteryName);
        // Update the draw date of saved games that belong to the next draw
        if (fragment.nextDraw != null) {
            // Saved games with this game name and draw number get this draw's date written to
            // them.
            List<GameRecord> games = fragment.database.gameDao().getMyGamesByDraw(fragment.nextDraw.gameName, fragment.nextDraw.drawNumber);

            for (int i = 0; i < games.size(); i++) {
                fragment.database.gameDao().updateMyGameDate(games.get(i).id, fragment.nextDraw.drawDate);
            }
        }
        // Back to UI thread to update jackpot amounts and draw date
        fragment.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (fragment.nextDraw != null) {
                    fragment.nextJackpotView.setText(fragment.nextDraw.drawJackpot);
                    fragment.nextJackpotCashView.setText(fragment.nextDraw.drawJackpotCash);
                    // Expects a dash-separated date with the month second and the day third; a
                    // month part of "03" parses to 3 and selects months[2], and a day part of "07"
                    // shows as 7.
                    String[] drawDateSplit = fragment.nextDraw.drawDate.split("-");
                    int month = Integer.parseInt(drawDateSplit[1]);
                    int day = Integer.parseInt(drawDateSplit[2]);
                    // Load up months now
                    String[] months = fragment.getResources().getStringArray(R.array.months);
                    StringBuilder sb = new StringBuilder(months[month - 1] + ", " + day);
                    fragment.nextDrawDateView.setText(sb);
                }
            }
        });
    }
}
