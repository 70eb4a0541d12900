/*
 * Writes a whole list of HistoricData items through writeExport and posts one result for the
 * batch.
 */
package app.downloaddata;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.export.historic.HistoricData;
import app.ui.filters.SingleEvent;

public final class WriteMessagesObserver implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public WriteMessagesObserver(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        List list = (List) obj;
        Objects.requireNonNull(downloadDataViewModel);
        try {
            // Items are written in list order; the first IOException stops the loop, leaving later
            // items unwritten while those already written remain.
            for (int index = 0; index < list.size(); index++) {
                downloadDataViewModel.writeExport((HistoricData) list.get(index));
            }
        } catch (IOException e) {
            Timber.e(e);
            downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.ERROR_WRITING));
            return;
        }
        // Reached only when every item was written, so an empty list goes straight to
        // FINISHED_WRITING.
        Timber.i("Writing to files finished", new Object[0]);
        downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.FINISHED_WRITING));
    }
}
