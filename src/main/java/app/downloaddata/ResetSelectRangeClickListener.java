/*
 * Clears the view model's disposables and then sets the state to SELECTING_DATE_RANGE, so a
 * running download subscription is let go before range selection returns.
 */
package app.downloaddata;

import android.view.View;

import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class ResetSelectRangeClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public ResetSelectRangeClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.viewModel.disposables.clear();
        DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
        ExportState exportState = ExportState.SELECTING_DATE_RANGE;
        downloadDataViewModel.state.setValue(exportState);
    }
}
