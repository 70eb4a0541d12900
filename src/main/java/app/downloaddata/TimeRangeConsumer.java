/*
 * Copies the oldest and newest data times into startDateInput and endDateInput as epoch
 * milliseconds.
 */
package app.downloaddata;

import app.dig.message.OutIntervalDataMessage;

public final class TimeRangeConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final DownloadDataViewModel viewModel;

    public TimeRangeConsumer(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        OutIntervalDataMessage outIntervalDataMessage = (OutIntervalDataMessage) obj;
        // toEpochSecond drops the fraction of a second before the multiply, so a time 12.7 s after
        // the epoch becomes 12000 ms.
        downloadDataViewModel.startDateInput.setValue(Long.valueOf(outIntervalDataMessage.oldestTime.toEpochSecond() * 1000));
        downloadDataViewModel.endDateInput.setValue(Long.valueOf(outIntervalDataMessage.newestTime.toEpochSecond() * 1000));
    }
}
