package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog when the view it listens to is clicked.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
