/*
 * Builds the Pico node configuration message (id 147). It writes a byte of channel-enable bits by
 * channel ordinal, then one input type byte taken from channel 1 for the whole node. Then comes a
 * 16-bit warm-up time for every channel except channel 3, in enum order. The config is kept in a
 * public field for toString, and a writer IOException becomes LsRuntimeException.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.pnode.PicoConfig;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import org.apache.commons.lang3.ObjectUtils;
import app.util.StringBuilders;

import java.io.IOException;
import java.util.Optional;

public class PicoConfigMessage extends BaseMessage {
    public final PicoConfig picoConfig;

    public PicoConfigMessage(final PicoConfig picoCfg) {
        super(147);
        picoConfig = picoCfg;
        try {
            //CHANNELS ENABLED BITMASK
            int chanBitmask = 0;
            for (final PicoNode.ChannelId cid : PicoNode.ChannelId.values()) {
                // Channels missing from the enabled map count as disabled; for example, ordinals 0
                // and 1 enabled give 0b11 = 3.
                if (ObjectUtils.defaultIfNull(picoCfg.getEnabledChannelsMap().get(cid), Boolean.FALSE)) {
                    chanBitmask |= 1 << cid.ordinal();
                }
            }
            writer.writeInt(true, 8, chanBitmask);

            //CHANNELS CONFIG
            final PicoConfig.PicoChannelConfig chanGlobal = picoCfg.getChannelConfigMap().get(PicoNode.ChannelId.CHANNEL_1);
            // An enabled channel 1 must have its own config because its input type is sent for
            // every channel; a disabled channel 1 without config falls back to
            // DEFAULT_CHANNEL_CONFIG.
            if (ObjectUtils.defaultIfNull(picoCfg.getEnabledChannelsMap().get(PicoNode.ChannelId.CHANNEL_1), Boolean.FALSE)) {
                if (chanGlobal == null) {
                    throw new LsRuntimeException("Channel 1 is not configured");
                }
            }

            final PicoConfig.PicoChannelConfig config = chanGlobal == null ? PicoConfig.DEFAULT_CHANNEL_CONFIG : chanGlobal;

            //Input type
            writer.writeInt(true, 8, config.getInputType().getInType());

            //Warm-up times for every channel except channel 3
            for (final PicoNode.ChannelId cid : PicoNode.ChannelId.values()) {
                // Channel 3 is skipped, so the message carries one warm-up field fewer than
                // ChannelId has values.
                if (!cid.equals(PicoNode.ChannelId.CHANNEL_3)) {
                    // A channel without a config sends 0 ms rather than the default warm-up.
                    final int warmupMs = Optional.ofNullable(picoCfg.getChannelConfigMap().get(cid)).map(PicoConfig.PicoChannelConfig::getSensorWarmupMs).orElse(0);
                    writer.writeInt(true, 16, warmupMs);
                }
            }
        } catch (final IOException e) {
            throw new LsRuntimeException("Error while creating message");
        }
    }

    @Override
    public String toString() {
        return StringBuilders.builder("InPicoCfgMessage{")
                .append("picoConfig=").append(picoConfig)
                .append('}')
                .toString();
    }
}
