package app.downloaddata;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

import i.a.a.e.a;

/**
 * Runs when message recovery completes. settings holds the last wrapper stored by
 * MessagesReceivedObserver, so a final count of zero reports NO_MESSAGES_RECOVERED instead of
 * FINISHED_GETTING.
 */
public final class RecoveryCompletionAction implements a {
    public final DownloadDataViewModel viewModel;

    public RecoveryCompletionAction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void run() {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        if (downloadDataViewModel.settings.getMessageCount() == 0) {
            p.a.a.d.o("No recovered messages received from the node in the selected interval", new Object[0]);
            downloadDataViewModel.results.j(new SingleEvent<>(ExportResult.NO_MESSAGES_RECOVERED));
            return;
        }
        p.a.a.d.g("Message recovery finished", new Object[0]);
        downloadDataViewModel.results.j(new SingleEvent<>(ExportResult.FINISHED_GETTING));
    }
}
