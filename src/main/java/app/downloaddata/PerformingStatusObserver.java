/*
 * Handles ExportResult events for the download-performing fragment. Each event arrives wrapped in
 * a SingleEvent, and a null from getIfNotHandled is ignored. The branch is chosen by the result's
 * ordinal: ordinal 0 checks storage permission, ordinal 1 shows where the files were saved, and
 * ordinals 2 to 4 return to range selection with an error.
 */
package app.downloaddata;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import app.downloaddata.DownloadDataViewModel.ExportError;
import app.downloaddata.DownloadDataViewModel.ExportResult;
import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.gteclink.R;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataPerformingFragment;

import java.util.Objects;

public final class PerformingStatusObserver implements f.q.o_2 {
    public final DownloadDataPerformingFragment fragment;

    public PerformingStatusObserver(DownloadDataPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataPerformingFragment downloadDataPerformingFragment = this.fragment;
        SingleEvent singleEvent = (SingleEvent) obj;
        Objects.requireNonNull(downloadDataPerformingFragment);
        ExportState exportState = ExportState.SELECTING_DATE_RANGE;
        ExportResult exportResult = (ExportResult) singleEvent.getIfNotHandled();
        if (exportResult != null) {
            int ordinal = exportResult.ordinal();
            if (ordinal == 0) {
                // Ordinal 0: the storage write permission is checked through Dexter, and
                // DownloadPermissionListener handles the answer; the keep-screen-on flag stays set
                // here.
                Dexter.withContext(downloadDataPerformingFragment.context).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new DownloadPermissionListener(downloadDataPerformingFragment)).check();
            } else if (ordinal == 1) {
                // Ordinal 1: the progress view is swapped for the done view, whose text names
                // exportDirectory and the joined file names. The state becomes FINISHED and only
                // then is the screen allowed to sleep.
                downloadDataPerformingFragment.binding.progressView.setVisibility(View.GONE);
                TextView textView = downloadDataPerformingFragment.binding.statusText;
                DownloadDataViewModel downloadDataViewModel = downloadDataPerformingFragment.viewModel;
                textView.setText(downloadDataPerformingFragment.getString(R.string.node_data_saved, downloadDataViewModel.exportDirectory, downloadDataViewModel.joinedFileNames()));
                downloadDataPerformingFragment.binding.doneView.setVisibility(View.VISIBLE);
                DownloadDataViewModel downloadDataViewModel2 = downloadDataPerformingFragment.viewModel;
                downloadDataViewModel2.state.setValue(ExportState.FINISHED);
                downloadDataPerformingFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (ordinal == 2) {
                downloadDataPerformingFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                downloadDataPerformingFragment.viewModel.state.setValue(exportState);
                downloadDataPerformingFragment.viewModel.errors.setValue(ExportError.UNABLE_TO_RECEIVE_ALL_MESSAGES);
            } else if (ordinal == 3) {
                downloadDataPerformingFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                downloadDataPerformingFragment.viewModel.state.setValue(exportState);
                downloadDataPerformingFragment.viewModel.errors.setValue(ExportError.UNABLE_TO_WRITE_DATA);
            } else if (ordinal == 4) {
                downloadDataPerformingFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                downloadDataPerformingFragment.viewModel.state.setValue(exportState);
                downloadDataPerformingFragment.viewModel.errors.setValue(ExportError.NO_MESSAGES_RECOVERED);
            }
        }
    }
}
