/*
 * Error handler for the flashing stream in StartFirmwareUpdateClickListener. Unlike
 * FlashErrorConsumer it does not test for timeouts, so after logging it always publishes the
 * general flashing-failure type.
 */
package app.bravinex;

import timber.log.Timber;

public final class FlashFailureConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final BraviNexViewModel viewModel;

    public FlashFailureConsumer(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object e) {
        BraviNexViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) e;
        Object[] args = new Object[0];
        Timber.e(error, "Failed flashing firmware", args);
        viewModel.nodeErrors.setValue(BraviNexViewModel.NodeErrorType.ERROR_FLASHING_FIRMWARE);
    }
}
