/*
 * Dialog button handler that first dismisses the given dialog and then asks the main activity's
 * navigator to open the setup wizard.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class ConfirmDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final f.b.c.g_2 dialog;

    public ConfirmDialogListener(MainActivity activity, f.b.c.g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.navigator.openSetupWizard();
    }
}
