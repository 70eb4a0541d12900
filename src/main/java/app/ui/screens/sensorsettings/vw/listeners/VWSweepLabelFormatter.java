/*
 * Builds the display text for a sweep option using the fragment's context. SWEEP_CUSTOM gets the
 * plain sweep_option_custom string. Every other sweep fills the sweep_option format string with
 * its label, start frequency and end frequency, in that argument order.
 */
package app.ui.screens.sensorsettings.vw.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.vw.VWNode;

import java.util.function.Function;

public final class VWSweepLabelFormatter implements Function<VWNode.Sweep, String> {
    public final VWChannelConfigurationFragment fragment;

    public VWSweepLabelFormatter(VWChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String apply(VWNode.Sweep sweep) {
        return sweep.equals(VWNode.Sweep.SWEEP_CUSTOM) ?
                fragment.context.getString(R.string.sweep_option_custom) :
                fragment.context.getString(
                        R.string.sweep_option,
                        sweep.getLabel(),
                        sweep.startFreq,
                        sweep.endFreq);
    }
}
