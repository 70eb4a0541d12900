/*
 * Reacts to USB power info: hides the activity's close button when the node runs on battery and
 * shows it otherwise. It shows the USB power notice only when the value differs from the last one
 * seen.
 */
package app.ui.main.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.ls.lib.nodes.NodeType;

public final class UsbPoweredObserver implements Observer<NodeType.UsbPoweredInfo> {
    public final MainActivity activity;

    public UsbPoweredObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final NodeType.UsbPoweredInfo usbPowerInfo) {
        // A null value throws NullPointerException here, since equals is called on it.
        if (usbPowerInfo.equals(NodeType.UsbPoweredInfo.BATTERY_POWERED)) {
            activity.binding.closeButton.setVisibility(View.GONE);
        } else {
            activity.binding.closeButton.setVisibility(View.VISIBLE);
        }

        // Comparing with the value stored on the previous call means a repeat of the same value
        // does not show the notice again, while the first value always does.
        if (activity.usbPoweredInfo == null || activity.usbPoweredInfo != usbPowerInfo) {
            MainActivity.showUsbPoweredInfo(activity.binding.drawerLayout, usbPowerInfo);
        }

        this.activity.usbPoweredInfo = usbPowerInfo;
    }
}
