/*
 * Click handler that asks the main activity's navigator, looked up when the click happens, to open
 * the sensor settings screen.
 */
package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class ProgressHideListener implements View.OnClickListener {

    public final MainActivity activity;

    public ProgressHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the sensor settings outside the setup wizard.
        activity.navigator.openSensorSettings(false);
    }
}
