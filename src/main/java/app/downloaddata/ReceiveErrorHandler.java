/*
 * Error consumer of the download subscription: it logs the throwable and posts an ERROR_RECEIVING
 * result. An Rx stream ends with either an error or completion, so this handler and
 * RecoveryCompletionAction never both run for one subscription.
 */
package app.downloaddata;

import java.util.Objects;

import timber.log.Timber;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

public final class ReceiveErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public ReceiveErrorHandler(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        Objects.requireNonNull(downloadDataViewModel);
        Timber.e(throwable);
        downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.ERROR_RECEIVING));
    }
}
