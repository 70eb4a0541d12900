/*
 * Completion action for the firmware-recovery stream started by ReconnectNodeClickListener: it
 * logs that recovery finished and asks the view model to identify the connected node again.
 */
package app.bravinex;

import io.reactivex.rxjava3.functions.Action;

public final class FirmwareFixedRunnable implements Action {
    public final BraviNexViewModel viewModel;

    public FirmwareFixedRunnable(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        BraviNexViewModel viewModel = this.viewModel;
        Object[] args = new Object[0];
        timber.log.Timber.i("Firmware fixed trying to get node instance again", args);
        viewModel.identifyNode();
    }
}
