/*
 * Stores the picked list position as the channel's sample rate, only while the channel is enabled,
 * then sets the loading flag from hasValidConfig.
 */
package app.ui.sensorsettings.analog;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;

import g.g.b.v.a;

public final class AnalogOptionClickListener implements AdapterView.OnItemClickListener {
    public final AnalogChannelConfigurationFragment fragment;

    public AnalogOptionClickListener(AnalogChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (fragment.config.enabled)
            fragment.config.sampleRate = position;
        a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
