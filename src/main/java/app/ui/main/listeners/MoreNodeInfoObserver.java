/*
 * Turns each unhandled DetailedNodeInfoModel event into eight label rows for the fragment's info
 * adapter, replacing any rows it already held. Label captions come from string resources. The
 * network id row carries a cloud icon, and the voltage and temperature rows carry unit strings.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.DetailedNodeInfoModel;
import app.model.sensor.TextLabel;
import app.ui.adapter.NodeInfoAdapter;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.main.MoreNodeInfoFragment;

import java.util.Arrays;
import java.util.List;

public final class MoreNodeInfoObserver implements Observer<SingleEvent<DetailedNodeInfoModel>> {
    public final MoreNodeInfoFragment fragment;

    public MoreNodeInfoObserver(final MoreNodeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final SingleEvent<DetailedNodeInfoModel> event) {
        // Returns null once the event has been consumed, so a repeated delivery leaves the list
        // untouched.
        final DetailedNodeInfoModel result = event.getIfNotHandled();
        if (result != null) {
            final NodeInfoAdapter infoAdapter = fragment.infoAdapter;
            // This order is the display order: node id, serial number, network id, model,
            // firmware, node time, input voltage, temperature. The network id is turned into text
            // with a trailing space.
            final List<TextLabel> labels =
                    Arrays.asList(new TextLabel(fragment.getString(R.string.node_id), result.nodeId),
                            new TextLabel(fragment.getString(R.string.serial_number), result.serialNumber),
                            new TextLabel(fragment.getString(R.string.network_id), result.networkId + " ", R.drawable.ic_cloud),
                            new TextLabel(fragment.getString(R.string.model), result.model),
                            new TextLabel(fragment.getString(R.string.fw), result.firmware),
                            new TextLabel(fragment.getString(R.string.node_time), result.nodeDate),
                            new TextLabel(fragment.getString(R.string.input_voltage), result.inputVoltage, fragment.getString(R.string.voltage_unit)),
                            new TextLabel(fragment.getString(R.string.temperature), result.temperature, fragment.getString(R.string.temperature_unit))
                    );
            // Clearing before adding replaces the rows instead of appending a second set.
            infoAdapter.items.clear();
            infoAdapter.items.addAll(labels);
            infoAdapter.notifyDataSetChanged();
        }
    }

}
