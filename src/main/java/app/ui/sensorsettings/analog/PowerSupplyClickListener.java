/*
 * Sets the channel's output power supply from the picked position, only while the channel is
 * enabled, then sets the loading flag from hasValidConfig.
 */
package app.ui.sensorsettings.analog;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import g.g.b.v.a;
import org.apache.commons.lang3.ArrayUtils;

public final class PowerSupplyClickListener implements AdapterView.OnItemClickListener {
    public final AnalogChannelConfigurationFragment fragment;

    public PowerSupplyClickListener(AnalogChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View selectedItemView, int position, long id) {
        if (fragment.config.enabled) {
            // The position indexes OutputPwrSupply.values() in declaration order. ArrayUtils.get
            // returns the given default for an index out of range, so a position past the last
            // value stores null instead of throwing.
            fragment.config.pwrSupply = ArrayUtils.get(AnalogNode.OutputPwrSupply.values(), position, null);
        }
        a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
