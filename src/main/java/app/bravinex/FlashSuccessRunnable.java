/*
 * Completion action for the stream in StartFirmwareUpdateClickListener: it logs success and
 * re-runs node identification so the connected node is identified again after flashing.
 */
package app.bravinex;

import io.reactivex.rxjava3.functions.Action;

public final class FlashSuccessRunnable implements Action {
    public final BraviNexViewModel viewModel;

    public FlashSuccessRunnable(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BraviNexViewModel viewModel = this.viewModel;
        Object[] args = new Object[0];
        timber.log.Timber.i("Flashed node's firmware with latest version", args);
        viewModel.identifyNode();
    }
}
