/*
 * Turns a loaded node config into the preselected radio type. The index is 0 when no radio is
 * configured, 2 for a configured cloud radio and 1 for any other configured radio. That index
 * becomes both the radio adapter's selected row and the view model's sampling mode, and
 * selectionMade is set. A null config changes nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.fragments.RadioTypeFragment;
import com.brivano.ls.lib.config.NodeConfig;

import java.util.Objects;

public final class RadioTypeNodeConfigObserver implements Observer {
    public final RadioTypeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        RadioTypeFragment radioTypeFragment = this.fragment;
        NodeConfig nodeConfig = (NodeConfig) obj;
        Objects.requireNonNull(radioTypeFragment);
        if (nodeConfig != null) {
            int i2 = 0;
            if (nodeConfig.getRadioConfig().isConfigured()) {
                if (nodeConfig.getRadioConfig().isCloudRadio()) {
                    i2 = 2;
                } else {
                    i2 = 1;
                }
            }
            radioTypeFragment.radioAdapter.selectedPosition = i2;
            radioTypeFragment.viewModel.setSamplingMode(i2);
            radioTypeFragment.selectionMade = true;
        }
    }

    public RadioTypeNodeConfigObserver(RadioTypeFragment radioTypeFragment) {
        this.fragment = radioTypeFragment;
    }
}
