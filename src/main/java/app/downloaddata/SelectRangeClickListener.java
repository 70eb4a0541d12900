/*
 * Sets the state to SELECTING_DATE_RANGE and touches neither disposables nor dialogs;
 * DownloadStateObserver puts it on the close button in the ordinal 2 state, so closing the results
 * returns to range selection.
 */
package app.downloaddata;

import android.view.View;

import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class SelectRangeClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public SelectRangeClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
        ExportState exportState = ExportState.SELECTING_DATE_RANGE;
        downloadDataViewModel.state.setValue(exportState);
    }
}
