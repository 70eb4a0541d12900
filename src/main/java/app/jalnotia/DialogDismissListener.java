/*
 * Click handler that dismisses the GenericDialog it was built with, so a dialog can use it as the
 * listener for one of its own buttons.
 */
package app.jalnotia;

import android.view.View;

import app.ui.widgets.GenericDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final GenericDialog f;

    public DialogDismissListener(GenericDialog f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        f.dismiss();
    }
}
