/*
 * Shows a dialog for each ExportError that arrives through c, chosen by ordinal. Ordinals 0, 1, 2
 * and 5 use showErrorDialog, while ordinals 3 and 4, the permission-denied cases, use
 * showErrorDialogAndExit. Any other ordinal shows nothing.
 */
package app.downloaddata;

import app.downloaddata.DownloadDataViewModel.ExportError;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public final class RecoveryErrorObserver implements f.q.o_2 {
    public final DownloadDataActivity activity;

    public RecoveryErrorObserver(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataActivity downloadDataActivity = this.activity;
        ExportError exportError = (ExportError) obj;
        Objects.requireNonNull(downloadDataActivity);
        int ordinal = exportError.ordinal();
        if (ordinal == 0) {
            // Before the range error dialog appears, rangeValid is set to false.
            downloadDataActivity.viewModel.rangeValid.setValue(Boolean.FALSE);
            downloadDataActivity.showErrorDialog(R.string.error_range, downloadDataActivity.getString(R.string.error_range_explanation));
        } else if (ordinal == 1) {
            downloadDataActivity.showErrorDialog(R.string.error_receiving, downloadDataActivity.getString(R.string.error_receiving_explanation));
        } else if (ordinal == 2) {
            downloadDataActivity.showErrorDialog(R.string.error_writing, downloadDataActivity.getString(R.string.error_writing_explanation));
        } else if (ordinal == 3) {
            downloadDataActivity.showErrorDialogAndExit(R.string.title_permission_denied, downloadDataActivity.getString(R.string.explanation_permission_denied));
        } else if (ordinal == 4) {
            downloadDataActivity.showErrorDialogAndExit(R.string.title_permission_permanently_denied, downloadDataActivity.getString(R.string.explanation_permission_permanently_denied));
        } else if (ordinal == 5) {
            DateTimeFormatter dateTimeFormatter = DownloadDataViewModel.dateFormatter;
            // The explanation shows startDateMillis and endDateMillis, both formatted with the
            // shared dateFormatter, even after an unbounded download, because NodeMessageRequest
            // replaces those bounds only in the request it builds.
            downloadDataActivity.showErrorDialog(R.string.error_no_messages_recovered, downloadDataActivity.getString(R.string.error_no_messages_recovered_explanation, dateTimeFormatter.format(Instant.ofEpochMilli(downloadDataActivity.viewModel.startDateMillis)), dateTimeFormatter.format(Instant.ofEpochMilli(downloadDataActivity.viewModel.endDateMillis))));
        }
    }
}
