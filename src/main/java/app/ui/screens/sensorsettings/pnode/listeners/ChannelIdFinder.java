/*
 * Looks up the PicoWarmupTime whose warmupMillis equals a given integer, scanning the enum in
 * declared order and returning the first match or an empty Optional. It reverses
 * PicoWarmupClickListener, which stores warmupMillis in channelConfig.channel.
 */
package app.ui.screens.sensorsettings.pnode.listeners;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

public final class ChannelIdFinder implements Function<Integer, Optional<PicoChannelConfigurationFragment.PicoWarmupTime>> {
    public static final ChannelIdFinder INSTANCE = new ChannelIdFinder();

    @Override
    public final Optional<PicoChannelConfigurationFragment.PicoWarmupTime> apply(Integer input) {
        // The Integer is unboxed into ChannelIdMatcher, so a null input throws
        // NullPointerException.
        return Arrays.stream(PicoChannelConfigurationFragment.PicoWarmupTime.values())
                .filter(new ChannelIdMatcher(input))
                .findFirst();
    }
}
