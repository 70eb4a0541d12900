package app.downloaddata;

import i.a.a.e.a;

import java.util.Objects;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

/**
 * Completion step for writing. It reports FINISHED_WRITING, the same result WriteMessagesObserver
 * sends when a list is written without an IOException.
 */
public final class WriteFinishedAction implements a {
    public final DownloadDataViewModel viewModel;

    public WriteFinishedAction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void run() {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        Objects.requireNonNull(downloadDataViewModel);
        p.a.a.d.g("Writing to files finished", new Object[0]);
        downloadDataViewModel.results.j(new SingleEvent<>(ExportResult.FINISHED_WRITING));
    }
}
