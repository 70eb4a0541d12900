/*
 * Handles a pick in the input-type list. For an enabled channel it maps the item position through
 * PicoNode.InputType.fromIndex and refreshes cable visibility.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

public final class PicoInputTypeClickListener implements AdapterView.OnItemClickListener {
    public final PicoChannelConfigurationFragment fragment;

    public PicoInputTypeClickListener(PicoChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.channelConfig.enabled) {
            fragment.channelConfig.inputType = PicoNode.InputType.fromIndex(position);
            fragment.updateCableVisibility();
        }
        // These two calls run on every click, so a pick on a disabled channel still refreshes the
        // loading flag but leaves the config unchanged.
        g.g.b.v.a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
