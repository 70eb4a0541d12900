/*
 * Handles each wrapper of recovered messages from the download stream.
 */
package app.downloaddata;

import java.util.Objects;

import timber.log.Timber;

import app.dig.message.OutRecoverAllDataMessagesWrapper;

public final class MessagesReceivedObserver implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public MessagesReceivedObserver(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        OutRecoverAllDataMessagesWrapper outRecoverAllDataMessagesWrapper = (OutRecoverAllDataMessagesWrapper) obj;
        Objects.requireNonNull(downloadDataViewModel);
        // The count is logged and published to progress, and the wrapper is then stored in
        // settings; each call replaces settings, so after completion it holds the last wrapper
        // delivered. RecoveryCompletionAction checks its count, and NodeQueryFunction and
        // NodeRecordFunction read its messages.
        Timber.i("Received %s messages", outRecoverAllDataMessagesWrapper.getMessageCount());
        downloadDataViewModel.progress.setValue(outRecoverAllDataMessagesWrapper.getMessageCount());
        downloadDataViewModel.settings = outRecoverAllDataMessagesWrapper;
    }
}
