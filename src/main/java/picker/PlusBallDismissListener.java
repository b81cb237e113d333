/*
 * On any dismissal, hands the picker's current plus ball to the listener, including one set by the
 * generate button.
 */
package picker;

import android.content.DialogInterface;

/**
 * Hands the chosen plus ball back when the dialog closes.
 */
public final class PlusBallDismissListener implements DialogInterface.OnDismissListener {
    public final PlusBallPicker picker;
    public final PlusBallPicker.PlusBallOptionListener listener;

    public PlusBallDismissListener(PlusBallPicker picker, PlusBallPicker.PlusBallOptionListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Read at dismissal time, so the last change made in the dialog is the one reported.
        listener.onOptionChosen(picker.selected);
    }
}
