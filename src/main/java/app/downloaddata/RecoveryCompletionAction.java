/*
 * Completion action of the download subscription, which reports success or an empty download.
 */
package app.downloaddata;

import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Action;

public final class RecoveryCompletionAction implements Action {
    public final DownloadDataViewModel viewModel;

    public RecoveryCompletionAction(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void run() {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        // Only the last wrapper stored in settings by MessagesReceivedObserver is checked: a count
        // of zero gives a warning and NO_MESSAGES_RECOVERED, and any other count gives
        // FINISHED_GETTING.
        if (downloadDataViewModel.settings.getMessageCount() == 0) {
            timber.log.Timber.w("No recovered messages received from the node in the selected interval", new Object[0]);
            downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.NO_MESSAGES_RECOVERED));
            // Returning here keeps the two results exclusive.
            return;
        }
        timber.log.Timber.i("Message recovery finished", new Object[0]);
        downloadDataViewModel.results.setValue(new SingleEvent<>(ExportResult.FINISHED_GETTING));
    }
}
