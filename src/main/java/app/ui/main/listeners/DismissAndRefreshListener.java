/*
 * Click handler that closes the activity's result dialog and then opens the setup wizard through
 * the navigator. resultDialog is read on each click, so it must be set before the first click.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class DismissAndRefreshListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissAndRefreshListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses first, then opens the setup wizard.
        activity.resultDialog.dismiss();
        activity.navigator.openSetupWizard();
    }

}
