/*
 * Error handler for the recovery stream in ReconnectNodeClickListener. It logs the failure and
 * publishes a node error type. It chooses the timeout variant when the error is a
 * TimeoutException, which that stream's timeout operator raises after 120 seconds without a
 * progress value.
 */
package app.bravinex;

import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public final class FlashErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final BraviNexViewModel viewModel;

    public FlashErrorConsumer(BraviNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object e) {
        BraviNexViewModel viewModel = this.viewModel;
        Throwable error = (Throwable) e;
        if (error instanceof TimeoutException) {
            Object[] args = new Object[0];
            Timber.e(error, "Timeout error", args);
            viewModel.nodeErrors.setValue(BraviNexViewModel.NodeErrorType.ERROR_FLASHING_FIRMWARE_TIMEOUT);
        } else {
            Object[] args = new Object[0];
            Timber.e(error, "Failed flashing firmware", args);
            viewModel.nodeErrors.setValue(BraviNexViewModel.NodeErrorType.ERROR_FLASHING_FIRMWARE);
        }
    }
}
