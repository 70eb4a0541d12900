/*
 * Closes the progress dialog and returns the export flow to date-range selection.
 */
package app.downloaddata;

import android.view.View;

import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class DismissSelectRangeClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public DismissSelectRangeClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.progressDialog.dismiss();
        DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
        ExportState exportState = ExportState.SELECTING_DATE_RANGE;
        // State is set only after the dismiss; unlike ResetSelectRangeClickListener, the view
        // model's disposables are left in place.
        downloadDataViewModel.state.setValue(exportState);
    }
}
