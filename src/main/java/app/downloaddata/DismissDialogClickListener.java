/*
 * Only dismisses the activity's progressDialog and leaves the export state unchanged;
 * progressDialog must be non-null when the click arrives.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public DismissDialogClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.progressDialog.dismiss();
    }
}
