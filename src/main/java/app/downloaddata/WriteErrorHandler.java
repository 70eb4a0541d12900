/*
 * Error consumer for a write stream: it logs the throwable and posts ERROR_WRITING, the same
 * result MessageWriteConsumer and WriteMessagesObserver post when writeExport throws IOException.
 */
package app.downloaddata;

import java.util.Objects;

import timber.log.Timber;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

public final class WriteErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public WriteErrorHandler(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        Objects.requireNonNull(downloadDataViewModel);
        Timber.e(throwable);
        downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.ERROR_WRITING));
    }
}
