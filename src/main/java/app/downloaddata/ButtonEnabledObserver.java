/*
 * Receives values through c, casts each to Boolean and enables or disables the activity's positive
 * button to match; a null value would throw when unboxed.
 */
package app.downloaddata;

import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;

public final class ButtonEnabledObserver implements f.q.o_2 {
    public final DownloadDataActivity activity;

    public ButtonEnabledObserver(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataActivity downloadDataActivity = this.activity;
        downloadDataActivity.binding.positiveButton.setEnabled(((Boolean) obj).booleanValue());
    }
}
