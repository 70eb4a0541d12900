/*
 * Writes one HistoricData item through writeExport.
 */
package app.downloaddata;

import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.export.historic.HistoricData;
import app.ui.filters.SingleEvent;

public final class MessageWriteConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public MessageWriteConsumer(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        HistoricData historicData = (HistoricData) obj;
        Objects.requireNonNull(downloadDataViewModel);
        // An IOException is logged and reported as an ERROR_WRITING result event; accept does not
        // rethrow, so the stream feeding this consumer goes on and may deliver further items after
        // that event.
        try {
            downloadDataViewModel.writeExport(historicData);
        } catch (IOException e) {
            Timber.e(e);
            downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.ERROR_WRITING));
        }
    }
}
