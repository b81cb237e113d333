/*
 * Closes the dialog on any button click, whatever index arrives in which.
 */
package app.mygames;

import android.content.DialogInterface;

// Dismisses a dialog

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
