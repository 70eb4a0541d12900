/*
 * Finishes the held DownloadDataActivity on any click; DownloadStateObserver attaches it to the
 * negative button, labelled cancel, in the ordinal 0 state.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class ActivityFinishListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public ActivityFinishListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.finish();
    }
}
