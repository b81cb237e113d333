/*
 * Resets the picker's choice to 0, meaning none, and redraws the grid so no option stays
 * highlighted.
 */
package picker;

import android.view.View;

/**
 * Clears the chosen multiplier in the dialog.
 */
public final class MultiplierClearListener implements View.OnClickListener {
    public final MultiplierPicker picker;

    public MultiplierClearListener(MultiplierPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Set before refresh, which copies selected into the adapter.
        picker.selected = 0;
        picker.refresh();
    }
}
