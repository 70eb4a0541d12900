/*
 * When an unhandled event carrying true arrives, marks a firmware update as pending and adds an
 * OPEN_FW_UPDATE notification item to the activity's node list. It then makes a call whose
 * listener argument is a ForceRefreshListener, which opens the firmware update when clicked.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.ModelReference;
import app.ui.adapter.NotificationAdapter;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class FirmwareUpdateObserver implements Observer<SingleEvent<Boolean>> {
    public final MainActivity activity;

    public FirmwareUpdateObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final SingleEvent<Boolean> result) {
        // getIfNotHandled is checked first, and value is read only when that returned non-null. A
        // false value changes nothing.
        if (result.getIfNotHandled() != null && result.value) {
            // Both flags are static, so every MainActivity instance shares them, and nothing here
            // clears them.
            MainActivity.firstResumeDone = true;
            MainActivity.firmwareUpdatePending = true;
            activity.nodeListAdapter.items.add(
                    new ModelReference(activity.getString(R.string.available_firmware_update_for_this_node),
                    NotificationAdapter.NotificationType.OPEN_FW_UPDATE)
            );
            // A full-list refresh is needed because the item was added directly to the adapter's
            // list.
            activity.nodeListAdapter.notifyDataSetChanged();
            g.g.b.v.a.g0(
                    activity,
                    new ForceRefreshListener(activity),
                    R.drawable.ic_info_outlined,
                    activity.getString(R.string.firmware_update_available),
                    activity.getString(R.string.update_firmware));
        }
    }
}
