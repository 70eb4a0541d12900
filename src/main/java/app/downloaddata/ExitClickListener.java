package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

/**
 * Finishes the activity on click. DownloadStateObserver's first branch uses it for the toolbar
 * close button.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public ExitClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.finish();
    }
}
