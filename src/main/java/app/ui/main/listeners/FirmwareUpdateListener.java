package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class FirmwareUpdateListener implements View.OnClickListener {

    public final NodeMenuList m;

    public FirmwareUpdateListener(NodeMenuList m) {
        this.m = m;
    }

    @Override
    public final void onClick(View view) {
        // Reads the static MainActivity.firmwareUpdatePending at click time, so a later change to it
        // takes effect here.
        m.activity.navigator.openFirmwareUpdate(MainActivity.firmwareUpdatePending);
    }
}
