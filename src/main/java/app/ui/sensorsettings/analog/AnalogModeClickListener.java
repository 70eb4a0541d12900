/*
 * Sets the analog channel's mode from a dropdown pick. Only the one label compared here selects
 * MODE_SIPI and refreshes the SIPI fields; every other label selects MODE_VOLT with an input type
 * taken from the item's position. The SIPI views are refreshed in both cases. A disabled channel
 * keeps its config, but the last two calls always run.
 */
package app.ui.sensorsettings.analog;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import g.g.b.v.a;

import java.util.List;

public final class AnalogModeClickListener implements AdapterView.OnItemClickListener {
    public final AnalogChannelConfigurationFragment fragment;
    public final List<String> labels;

    public AnalogModeClickListener(AnalogChannelConfigurationFragment fragment, List<String> labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long i) {
        if (fragment.config.enabled) {
            if (labels.get(position).equals("DGSI Slope Serial HD IPI")) {
                fragment.config.mode = AnalogNode.Mode.MODE_SIPI;
                fragment.updateSipiFields();
            } else {
                fragment.config.mode = AnalogNode.Mode.MODE_VOLT;
                // The position is used directly as the input type code, so the label order must
                // follow the codes: the third item gives fromCode(2).
                fragment.config.inputType = AnalogNode.InputType.fromCode(position);
            }
            fragment.updateSipiViews();
        }
        a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
