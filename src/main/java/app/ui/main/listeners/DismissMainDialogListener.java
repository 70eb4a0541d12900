/*
 * Same behaviour as DismissDialogListener: each click dismisses whichever dialog the activity's
 * resultDialog field holds at that moment, not one fixed when the listener was built.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class DismissMainDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissMainDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resultDialog.dismiss();
    }

}
