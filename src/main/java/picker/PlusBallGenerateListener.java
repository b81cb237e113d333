/*
 * Replaces the picker's plus ball with a random one of the game and redraws; the game name must be
 * a settings key.
 */
package picker;

import android.view.View;

import com.obtemex.lotteryusa.database.AppDatabaseProvider;

/**
 * Picks a random plus ball of the game in the dialog.
 */
public final class PlusBallGenerateListener implements View.OnClickListener {
    public final PlusBallPicker picker;
    public final String gameName;

    public PlusBallGenerateListener(PlusBallPicker picker, String gameName) {
        this.picker = picker;
        this.gameName = gameName;
    }

    @Override
    public void onClick(View v) {
        // For Power Ball, plusBallQuantity 26 gives a value from 1 to 26.
        picker.selected = AppDatabaseProvider.randomPlusBall(gameName);
        // Called after the assignment, so it sees the new value.
        picker.refresh();
    }
}
