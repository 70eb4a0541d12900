/*
 * Maps a PicoWarmupTime to its label text; the shared INSTANCE can be reused freely because it
 * holds no state.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;

import java.util.function.Function;

public final class PicoChannelValueExtractor implements Function<PicoChannelConfigurationFragment.PicoWarmupTime, String> {
    public static final PicoChannelValueExtractor INSTANCE = new PicoChannelValueExtractor();

    @Override
    public final String apply(PicoChannelConfigurationFragment.PicoWarmupTime picoWarmupTime) {
        return picoWarmupTime.label;
    }
}
