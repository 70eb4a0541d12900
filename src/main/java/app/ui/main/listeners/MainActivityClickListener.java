package app.ui.main.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

/**
 * Click handler bound to one MainActivity; each click passes the activity's drawerLayout and
 * current usbPowerInfo value to showUsbPoweredInfo.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        MainActivity.showUsbPoweredInfo(activity.binding.drawerLayout, activity.viewModel.usbPowerInfo.getValue());
    }
}
