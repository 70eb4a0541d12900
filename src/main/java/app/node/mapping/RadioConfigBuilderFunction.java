/*
 * Assembles a RadioConfig from the LoRa replies already gathered (channel group 0, general config
 * and down channels) plus the slot time message given to apply. It first tries to match the
 * channel frequencies and MAC version to a known region and frequency group; if that fails it sets
 * the channel group and down channels directly instead. Both paths then get the same radio, power,
 * spreading factor, ADR, ETSI, 500 kHz channel and slot time settings, and the built config is
 * wrapped in a Single.
 */
package app.node.mapping;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioMAC;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsException;

import app.dig.message.LoraChannelGroup0Message;
import app.dig.message.LoraDownChannelsMessage;
import app.dig.message.OutLoraGeneralConfigMessage;
import app.dig.message.OutLoraSlotTimeMessage;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class RadioConfigBuilderFunction
        implements Function {
    public final LoraChannelGroup0Message sourceConfig;
    public final OutLoraGeneralConfigMessage channelConfig;
    public final LoraDownChannelsMessage groupConfig;

    public RadioConfigBuilderFunction(LoraChannelGroup0Message sourceConfig,
                                      OutLoraGeneralConfigMessage channelConfig,
                                      LoraDownChannelsMessage groupConfig) {
        this.sourceConfig = sourceConfig;
        this.channelConfig = channelConfig;
        this.groupConfig = groupConfig;
    }

    @Override
    public final Object apply(Object o)
            throws LsException {
        OutLoraSlotTimeMessage slotTimeMessage = (OutLoraSlotTimeMessage) o;
        RadioConfig.RadioConfigBuilder builder;
        try {
            // Any LsException from findRegionAndGroup or the region builder selects the
            // explicit-channel path below.
            final RadioRegionsConfigs.RegionAndGroupNumber regionAndGroupNumber =
                    RadioRegionsConfigs.findRegionAndGroup(sourceConfig.channelFrequencies,
                            RadioMAC.fromMacByte(channelConfig.macVersion));
            builder = new RadioConfig.RadioConfigBuilder(
                    regionAndGroupNumber.getRegion()).frequencyGroup(regionAndGroupNumber.getGroupNumber());
        } catch (LsException e) {
            // No known region matches: configure the channels explicitly
            builder = new RadioConfig.RadioConfigBuilder(RadioMAC.fromMacByte(channelConfig.macVersion));
            builder.channelGroup(sourceConfig.channelFrequencies);
            builder.downChannels(groupConfig.channelFrequencies);
        }
        // These settings apply on both paths, so a region-matched config still takes its power and
        // spreading factor from the node's own general config reply.
        builder.radioEnabled(channelConfig.radioEnabled);
        builder.txPower(channelConfig.txPower);
        builder.spreadingFactor(channelConfig.spreadingFactor);
        builder.adrEnabled(channelConfig.adrEnabled);
        builder.etsiEnabled(channelConfig.etsiEnabled);
        builder.channel500kHzState(channelConfig.is500kHzChannelState);
        builder.slotTime(slotTimeMessage.slotTime);
        final RadioConfig config = builder.build();
        return Single.just(config);
    }
}
