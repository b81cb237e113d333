/*
 * On any dismissal, hands the picker's chosen multiplier to the listener, so a cleared choice
 * arrives as 0.
 */
package picker;

import android.content.DialogInterface;

/**
 * Hands the chosen multiplier back when the dialog closes.
 */
public final class MultiplierDismissListener implements DialogInterface.OnDismissListener {
    public final MultiplierPicker picker;
    public final MultiplierPicker.MultiplierOptionListener listener;

    public MultiplierDismissListener(MultiplierPicker picker, MultiplierPicker.MultiplierOptionListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Read at dismissal time, so every tap made while the dialog was open is included.
        listener.onOptionChosen(picker.selected);
    }
}
