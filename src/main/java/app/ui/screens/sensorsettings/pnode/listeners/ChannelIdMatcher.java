/*
 * Keeps a PicoWarmupTime only when its warmupMillis equals the stored channelId; ChannelIdFinder
 * uses it to filter the enum.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;

import java.util.function.Predicate;

public final class ChannelIdMatcher implements Predicate<PicoChannelConfigurationFragment.PicoWarmupTime> {
    public final int channelId;

    public ChannelIdMatcher(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final boolean test(PicoChannelConfigurationFragment.PicoWarmupTime it) {
        return it.warmupMillis == channelId;
    }
}
