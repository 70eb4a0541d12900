/*
 * Closes the DownloadDataActivity it was built with by calling finish on any click, whichever view
 * fired it.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class ActivityCloseListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public ActivityCloseListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.finish();
    }
}
