/*
 * Click listener for the OK button of the flash-error dialog: it dismisses the fragment's shared
 * dialog, then calls onUpdateFinished, the same call FlashStateObserver makes after a successful
 * flash.
 */
package app.firmwareupdate.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

public final class DismissDialogListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public DismissDialogListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dialog.dismiss();
        fragment.onUpdateFinished();
    }
}
