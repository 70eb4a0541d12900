/*
 * Handles a pick in the warm-up list. For an enabled channel it stores the chosen PicoWarmupTime's
 * warmupMillis in channelConfig.channel and refreshes cable visibility. Every click then calls
 * g.g.b.v.a.F and refreshes the loading flag.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;

import java.util.Optional;

import org.apache.commons.lang3.ArrayUtils;

public final class PicoWarmupClickListener implements AdapterView.OnItemClickListener {
    public final PicoChannelConfigurationFragment fragment;

    public PicoWarmupClickListener(PicoChannelConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.channelConfig.enabled) {
            // ArrayUtils.get returns null for an index outside the values array, and the Optional
            // then falls back to PICO_WARMUP_5_MS; for example, position -1 stores that constant's
            // warmupMillis.
            fragment.channelConfig.channel = Optional.ofNullable(ArrayUtils.get(PicoChannelConfigurationFragment.PicoWarmupTime.values(), position, null))
                    .orElse(PicoChannelConfigurationFragment.PicoWarmupTime.PICO_WARMUP_5_MS)
                    .warmupMillis;
            fragment.updateCableVisibility();
        }
        g.g.b.v.a.F(fragment.activity);
        fragment.viewModel.setLoading(fragment.viewModel.hasValidConfig());
    }
}
