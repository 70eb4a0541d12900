/*
 * Turns a NodeGenerics into the historical-data request used by the ordinal 1 download chain of
 * DownloadStateObserver.
 */
package app.downloaddata;

import com.brivano.ls.lib.nodes.NodeGenerics;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;

public final class NodeMessageRequest implements io.reactivex.rxjava3.functions.Function {
    public final DownloadDataViewModel viewModel;

    public NodeMessageRequest(DownloadDataViewModel downloadDataViewModel) {
        this.viewModel = downloadDataViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadDataViewModel downloadDataViewModel = this.viewModel;
        NodeGenerics nodeGenerics = (NodeGenerics) obj;
        boolean unbounded = downloadDataViewModel.unbounded;
        // With unbounded set the range starts at epoch millisecond 0; otherwise the stored
        // startDateMillis and endDateMillis are used unchanged.
        long startMillis = unbounded ? 0 : downloadDataViewModel.startDateMillis;
        long endMillis;
        // Without a selected range, everything up to the start of tomorrow (UTC) is requested
        if (unbounded) {
            // LocalDate.now reads the date in the device's default zone before UTC midnight is
            // applied, so on a local date of the 10th the end is 00:00 UTC on the 11th.
            endMillis = LocalDate.now().plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } else {
            endMillis = downloadDataViewModel.endDateMillis;
        }
        // Both ends are converted into the view model's zone. throttleLatest with emitLast true
        // passes at most one emission per 50 ms window, keeping the newest, and still delivers the
        // final one on completion.
        return nodeGenerics.getHistoricalData(ZonedDateTime.ofInstant(Instant.ofEpochMilli(startMillis), downloadDataViewModel.zone), ZonedDateTime.ofInstant(Instant.ofEpochMilli(endMillis), downloadDataViewModel.zone)).throttleLatest(50, TimeUnit.MILLISECONDS, true);
    }
}
