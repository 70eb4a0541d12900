/*
 * Copies each progress value from the view model into the fragment's progress bar; setProgress
 * takes an int, so the Integer is unboxed and a null would throw.
 */
package app.firmwareupdate.ui;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.firmwareupdate.UpdateFirmwareFragment;

public final class ProgressObserver implements Observer<Integer> {

    public final UpdateFirmwareFragment fragment;

    public ProgressObserver(UpdateFirmwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer progress) {
        fragment.binding.progressBar.setProgress(progress);
    }
}
