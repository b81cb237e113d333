package picker;

import game.ui.PlusBallAdapter;

/**
 * Tells the plus ball adapter which picker a tapped ball goes to.
 */
public final class PlusBallSelectListener implements PlusBallAdapter.PlusBallListener {
    public final PlusBallPicker target;
    public final String gameName;

    public PlusBallSelectListener(PlusBallPicker target, String gameName) {
        this.target = target;
        this.gameName = gameName;
    }
}
