package app.ui.main.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

import app.model.sensor.ChannelDescriptor;
import app.ui.adapter.MainMenuInfoAdapter;

import java.util.ArrayList;

public class NodeMenuItems extends ArrayList<ChannelDescriptor> {

    public final MainActivity activity;

    /**
     * This list holds the items of the main screen. It is a combination of icons and text
     * that enable us to perform different operations.
     */
    public NodeMenuItems(MainActivity activity) {
        this.activity = activity;
        // List order follows add order, node info first and then change node id; each item pairs
        // an icon, a label and the MenuOption the adapter acts on.
        add(new ChannelDescriptor(R.drawable.ic_node,
                activity.getString(R.string.more_node_info),
                MainMenuInfoAdapter.MenuOption.OPEN_MORE_NODE_INFO_SCREEN));
        add(new ChannelDescriptor(R.drawable.ic_pencil,
                activity.getString(R.string.change_node_id),
                MainMenuInfoAdapter.MenuOption.OPEN_CHANGE_NODE_ID_DIALOG));
    }
}
