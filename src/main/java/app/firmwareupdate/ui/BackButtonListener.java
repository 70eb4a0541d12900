/*
 * Forwards a tap on the firmware update screen's back button to the activity's onBackPressed, so
 * the tap takes the same path as the activity's own back handling.
 */
package app.firmwareupdate.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.firmwareupdate.FirmwareUpdateActivity;

public final class BackButtonListener implements View.OnClickListener {

    public final FirmwareUpdateActivity activity;

    public BackButtonListener(FirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
