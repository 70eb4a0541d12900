/*
 * Builds the analog node configuration message (id 143) by packing either a voltage or a SIPI
 * configuration into the inherited bit writer. The constructor picks one branch. A non-null
 * voltConfig wins even when sipiConfig is also set, a null voltConfig falls through to SIPI, and
 * both null throw LsRuntimeException. Both layouts start with the same spare bit, 2-bit mode code
 * and spare bit. The configs stay in public fields so toString can report them.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.analog.AnalogNode;
import com.brivano.ls.lib.nodes.analog.SipiConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig;

import org.apache.commons.lang3.ObjectUtils;

import java.io.IOException;

public class AnalogConfigMessage extends BaseMessage {
    public final VoltConfig voltConfig;
    public final SipiConfig sipiConfig;

    @Override
    public String toString() {
        return "InAnalogCfgMessage{"
                + "voltConfig=" + voltConfig
                + ", sipiConfig=" + sipiConfig
                + '}';
    }

    public AnalogConfigMessage(final VoltConfig voltConfig, final SipiConfig sipiConfig) {
        super(143);
        this.voltConfig = voltConfig;
        this.sipiConfig = sipiConfig;
        // Voltage layout: one header byte (spare, mode, spare, 4-bit channel mask), then four
        // bytes per channel for every ChannelId in enum order.
        if (voltConfig != null) {
            try {
                //SPARE
                writer.writeInt(true, 1, 0);

                //Mode
                writer.writeInt(true, 2, AnalogNode.Mode.MODE_VOLT.getCode());

                //SPARE
                writer.writeInt(true, 1, 0);

                //CHANNELS ENABLED BITMASK
                int chanBitmask = 0;
                for (final AnalogNode.ChannelId cid : AnalogNode.ChannelId.values()) {
                    // A channel absent from the enabled map counts as disabled instead of failing
                    // on unboxing. Each enabled channel sets the bit at its ordinal; for example,
                    // ordinals 0 and 2 enabled give 0b0101 = 5.
                    if (ObjectUtils.defaultIfNull(voltConfig.getEnabledChannelsMap().get(cid), Boolean.FALSE)) {
                        chanBitmask |= 1 << cid.ordinal();
                    }
                }
                // Only 4 bits are written, so only the bits for ordinals 0 to 3 reach the message.
                writer.writeInt(true, 4, chanBitmask);

                //CHANNELS CONFIG
                for (final AnalogNode.ChannelId cid : AnalogNode.ChannelId.values()) {

                    // Every channel gets a block even without a config, so the block count is
                    // fixed by the enum size; missing channels take DEFAULT_CHANNEL_CONFIG.
                    final VoltConfig.VoltChannelConfig config = voltConfig.getChannelConfigMap().get(cid);
                    if (config != null) {
                        //INPUT TYPE
                        writer.writeInt(true, 8, config.getInputType().getInType());

                        //POWER SUPPLY
                        writer.writeInt(true, 8, config.getOutputPwrSupply().getCode());

                        //WARM-UP TIME
                        //Alt bit set. Unit = second
                        final int warmupMs = config.getSensorWarmupMs();
                        // The 16-bit field holds milliseconds up to 65000; longer times switch to
                        // whole seconds tagged with 0xFE00. For example, 120000 ms is sent as
                        // 0xFE00 | 120 = 0xFE78, while 65000 ms stays 65000 (0xFDE8); division
                        // truncates, so 65500 ms becomes 65 s.
                        final boolean showAsSeconds = warmupMs > 65000;
                        writer.writeInt(true, 16, showAsSeconds ? (0xFE00 | (warmupMs / 1000)) : warmupMs);
                    } else {
                        //INPUT TYPE
                        writer.writeInt(true, 8, VoltConfig.DEFAULT_CHANNEL_CONFIG.getInputType().getInType());

                        //POWER SUPPLY
                        writer.writeInt(true, 8, VoltConfig.DEFAULT_CHANNEL_CONFIG.getOutputPwrSupply().getCode());

                        //WARM-UP TIME
                        writer.writeInt(true, 16, VoltConfig.DEFAULT_CHANNEL_CONFIG.getSensorWarmupMs());
                    }
                }
            } catch (final IOException e) {
                throw new LsRuntimeException("Error while creating message");
            }
        } else if (sipiConfig != null) {
            // The SIPI layout takes three bytes: the shared header ending in a 4-bit enabled flag,
            // a sensor count byte, then 7 spare bits and a 1-bit sensor type code.
            try {
                //SPARE
                writer.writeInt(true, 1, 0);

                //Mode
                writer.writeInt(true, 2, AnalogNode.Mode.MODE_SIPI.getCode());

                //SPARE
                writer.writeInt(true, 1, 0);

                //ENABLED
                writer.writeInt(true, 4, sipiConfig.getIsEnabled() ? 1 : 0);

                //NUMBER OF SENSORS
                writer.writeInt(true, 8, sipiConfig.getNumberOfSensors());

                //SPARE
                writer.writeInt(true, 7, 0);

                //SENSOR TYPE
                writer.writeInt(true, 1, sipiConfig.getSensorType().getCode());

            } catch (final IOException e) {
                throw new LsRuntimeException("Error while creating message");
            }
        } else {
            // Reached only when both configs are null.
            throw new LsRuntimeException("volt and sipi configs are invalid");
        }
    }
}
