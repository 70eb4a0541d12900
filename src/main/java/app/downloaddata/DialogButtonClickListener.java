/*
 * One listener type serves both bottom buttons in the ordinal 2 state of DownloadStateObserver.
 */
package app.downloaddata;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

import java.util.Objects;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DownloadDataActivity activity;

    public DialogButtonClickListener(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadDataActivity downloadDataActivity = this.activity;
        Objects.requireNonNull(downloadDataActivity);
        // Buttons are told apart by view id: btn_negative finishes the activity, btn_positive
        // calls shareFiles, and a click from any other id does nothing.
        if (view.getId() == R.id.btn_negative) {
            downloadDataActivity.finish();
        } else if (view.getId() == R.id.btn_positive) {
            downloadDataActivity.shareFiles();
        }
    }
}
