/*
 * Sets the view model's state to IN_PROGRESS; DownloadStateObserver attaches it to the positive
 * Download data button in the ordinal 0 state, so a click starts an export from the range screen.
 */
package app.downloaddata;

import android.view.View;

import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class InProgressClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public InProgressClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
        ExportState exportState = ExportState.IN_PROGRESS;
        downloadDataViewModel.state.setValue(exportState);
    }
}
