/*
 * Stores the sensor type picked for SIPI mode, only while the channel is enabled. The loading flag
 * is then set from hasValidConfig, whether or not the channel is enabled.
 */
package app.ui.sensorsettings.analog;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import g.g.b.v.a;

public final class SipiSensorTypeClickListener implements AdapterView.OnItemClickListener {
    public final AnalogChannelConfigurationFragment fragment;

    public SipiSensorTypeClickListener(AnalogChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (fragment.config.enabled) {
            // The position is used as the type code, so the list order must follow the codes: the
            // first item gives fromCode(0).
            fragment.config.sipiSensorType = AnalogNode.SipiSensorType.fromCode(position);
        }
        a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
