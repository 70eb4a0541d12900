/*
 * Each time a NodeSummary arrives, sets the activity header to the node id, formatted through the
 * node_id_with_id string resource, and sets the title to the model. The summary must not be null.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.NodeSummary;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;

public final class NodeIdTextObserver implements Observer<NodeSummary> {
    public final MainActivity activity;

    public NodeIdTextObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final NodeSummary summary) {
        activity.binding.headerText.setText(activity.getString(R.string.node_id_with_id, summary.nodeId));
        activity.binding.titleText.setText(summary.model);
    }
}
