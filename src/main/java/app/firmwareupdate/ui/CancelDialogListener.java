/*
 * Click listener for the Cancel button of the update confirmation dialog; it only dismisses the
 * fragment's shared dialog and starts nothing.
 */
package app.firmwareupdate.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

public final class CancelDialogListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public CancelDialogListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
