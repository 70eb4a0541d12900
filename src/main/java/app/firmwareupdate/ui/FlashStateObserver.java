/*
 * Reacts to each flashDone value by hiding the progress bar and then either finishing the update
 * or reporting the error. On true it shows the update button again, clears hasError and
 * MainActivity's pending flag, and calls onUpdateFinished. On false it sets hasError and reuses
 * the fragment's shared dialog with error texts, the negative button hidden and OK wired to
 * DismissDialogListener.
 */
package app.firmwareupdate.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class FlashStateObserver implements Observer<Boolean> {

    public final UpdateFirmwareFragment fragment;

    public FlashStateObserver(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean updatedOk) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        // The Boolean is unboxed here, so a null would throw; the flash stream's own handlers post
        // only TRUE or FALSE.
        if (updatedOk) {
            fragment.binding.updateButton.setVisibility(View.VISIBLE);
            fragment.viewModel.hasError = false;
            MainActivity.firmwareUpdatePending = false;
            fragment.onUpdateFinished();
        } else {
            fragment.viewModel.hasError = true;
            fragment.dialog.setTitleRes(R.string.title_fw_update_error);
            fragment.dialog.setDescriptionRes(R.string.explanation_fw_update_error);
            fragment.dialog.setNegativeButtonVisible(false);
            fragment.dialog.setPositiveButton(R.string.ok, new DismissDialogListener(fragment));
            fragment.dialog.show();
        }
    }
}
