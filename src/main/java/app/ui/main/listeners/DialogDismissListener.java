/*
 * Click listener that dismisses the one AlertDialog it was built with, whichever view was clicked;
 * the auto-start dialog's cancel button uses it.
 */
package app.ui.main.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
