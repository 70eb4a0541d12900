/*
 * Click listener that fills the fragment's shared dialog with the update-firmware title and
 * explanation, then shows it. Cancel only dismisses it through CancelDialogListener, while Update
 * starts the flash through StartFlashListener. Because the same dialog also shows errors, its
 * title, text and both buttons are set again before each show.
 */
package app.firmwareupdate.ui;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

public final class ShowErrorDialogListener implements View.OnClickListener {

    public final UpdateFirmwareFragment fragment;

    public ShowErrorDialogListener(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dialog.setTitleRes(R.string.update_firmware);
        fragment.dialog.setDescriptionRes(R.string.update_firmware_explanation);
        fragment.dialog.setNegativeButton(R.string.cancel, new CancelDialogListener(fragment));
        fragment.dialog.setPositiveButton(R.string.update, new StartFlashListener(fragment));
        fragment.dialog.show();
    }
}
