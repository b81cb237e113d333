package picker;

import game.ui.MultiplierAdapter;

/**
 * Tells the multiplier adapter which picker a tapped option goes to.
 */
public final class MultiplierSelectListener implements MultiplierAdapter.MultiplierListener {
    public final MultiplierPicker target;
    public final String gameName;

    public MultiplierSelectListener(MultiplierPicker target, String gameName) {
        this.target = target;
        this.gameName = gameName;
    }
}
