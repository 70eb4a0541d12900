package app.downloaddata;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import p.a.a;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.export.historic.HistoricData;
import app.ui.filters.SingleEvent;

/**
 * Writes a whole list of HistoricData in one call.
 */
public final class WriteMessagesObserver implements i.a.a.e.d {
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
            // Items are written in list order. The first IOException stops the loop, leaves
            // earlier writes in place and reports only ERROR_WRITING. An empty list reports
            // FINISHED_WRITING at once.
            for (int index = 0; index < list.size(); index++) {
                downloadDataViewModel.writeExport((HistoricData) list.get(index));
            }
        } catch (IOException e) {
            a.d.d(e);
            downloadDataViewModel.results.j(new SingleEvent<>(ExportResult.ERROR_WRITING));
            return;
        }
        a.d.g("Writing to files finished", new Object[0]);
        downloadDataViewModel.results.j(new SingleEvent<>(ExportResult.FINISHED_WRITING));
    }
}
