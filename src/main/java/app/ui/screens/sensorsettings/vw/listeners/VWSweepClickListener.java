/*
 * Handles a pick in the sweep list. For an enabled channel it sets channelConfig.sweep from the
 * position and shows the start and stop frequency layouts only for SWEEP_CUSTOM, the same rule
 * VWChannelEnabledListener applies. Every click then calls g.g.b.v.a.F and refreshes the loading
 * flag.
 */
package app.ui.screens.sensorsettings.vw.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.vw.VWNode;

public final class VWSweepClickListener implements AdapterView.OnItemClickListener {
    public final VWChannelConfigurationFragment fragment;

    public VWSweepClickListener(VWChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A disabled channel ignores the pick and leaves both layouts as they are.
        if (fragment.channelConfig.enabled) {
            // Positions 0 to 4 index VWNode.Sweep.values() in declaration order, so the list
            // entries must follow that order.
            fragment.channelConfig.sweep = (position < 5) ? VWNode.Sweep.values()[position] : null;
            if (fragment.channelConfig.sweep.equals(VWNode.Sweep.SWEEP_CUSTOM)) {
                fragment.binding.stopFrequencyLayout.setVisibility(View.VISIBLE);
                fragment.binding.startFrequencyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.stopFrequencyLayout.setVisibility(View.GONE);
                fragment.binding.startFrequencyLayout.setVisibility(View.GONE);
            }
        }
        g.g.b.v.a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
