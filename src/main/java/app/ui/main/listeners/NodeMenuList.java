/*
 * Builds the main screen's list of node actions: seven ClickableItems in a fixed insertion order,
 * each pairing an icon, a label taken from the activity's strings and a click listener. Every
 * listener receives this list and reaches MainActivity, and through it the navigator or view
 * model, only when it is clicked.
 */
package app.ui.main.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

import app.model.sensor.ClickableItem;

import java.util.ArrayList;

public class NodeMenuList extends ArrayList<ClickableItem> {

    public final MainActivity activity;

    public NodeMenuList(MainActivity activity) {
        this.activity = activity;
        add(new ClickableItem(R.drawable.ic_take_sample, activity.getString(R.string.take_a_sample), new TakeSampleListener(this)));
        add(new ClickableItem(R.drawable.ic_download, activity.getString(R.string.download_data), new DownloadDataListener(this)));
        add(new ClickableItem(R.drawable.ic_radio_test, activity.getString(R.string.radio_coverage_test), new RalbeVanListener(this)));
        add(new ClickableItem(R.drawable.ic_firmware, activity.getString(R.string.firmware_update), new FirmwareUpdateListener(this)));
        // OpenSetTimeListener2 takes this list, unlike OpenSetTimeListener, which takes the
        // activity directly.
        add(new ClickableItem(R.drawable.ic_set_current_time,
                activity.getString(R.string.set_current_time),
                new OpenSetTimeListener2(this)));
        add(new ClickableItem(R.drawable.ic_factory_reset, activity.getString(R.string.factory_reset), new OpenFactoryResetListener(this)));
        add(new ClickableItem(R.drawable.ic_reboot_node, activity.getString(R.string.reboot_node), new ZalvaRixListener(this)));
    }
}
