/*
 * Completion action for a write stream: it logs that writing finished and posts FINISHED_WRITING
 * without checking how many items were written, so an empty stream also reports success.
 */
package app.downloaddata;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

public final class WriteFinishedAction implements Action {
    public final DownloadDataViewModel viewModel;

    public WriteFinishedAction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void run() {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        Objects.requireNonNull(downloadDataViewModel);
        timber.log.Timber.i("Writing to files finished", new Object[0]);
        downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.FINISHED_WRITING));
    }
}
