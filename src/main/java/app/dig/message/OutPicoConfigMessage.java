/*
 * Decodes the PICO configuration reply, am type 147, into a PicoConfig: an 8-bit enabled-channel
 * mask, one 8-bit input type shared by all channels, then a 16-bit warm-up time for each channel
 * except channel 3.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.pnode.PicoConfig;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;

/**
 * Confirmation of the modification of a PICO node config
 */
public class OutPicoConfigMessage extends OutMessage {

    public PicoConfig picoConfig;

    public OutPicoConfigMessage(byte[] payloadBytes) {
        super(payloadBytes, 147);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        PicoConfig.PicoConfigBuilder builder = new PicoConfig.PicoConfigBuilder();

        AbstractBitInput p = (AbstractBitInput) input;

        int enabledChannelsMask = p.readInt(true, 8);

        for (PicoNode.ChannelId id : PicoNode.ChannelId.values()) {
            // Bit n of the mask enables the channel whose ordinal is n, e.g. mask 0b101 enables
            // ordinals 0 and 2, so reordering ChannelId changes what the bits mean on the wire.
            boolean enabled = ((enabledChannelsMask >> id.ordinal()) & 1) == 1;// NOSONAR
            builder.putEnabledChannel(id, enabled);
        }

        PicoNode.InputType inputType = PicoNode.InputType.fromIndex(p.readInt(true, 8));
        // fromIndex gives null for an index it cannot map, which stops decoding here.
        if (inputType == null) {
            throw new LsParsingException("Invalid input type");
        }

        for (PicoNode.ChannelId id : PicoNode.ChannelId.values()) {
            PicoNode.InputType inputTypeForChannel = PicoConfig.resolveInputType(id, inputType);
            int sensorWarmup = 0;
            // Warm-up fields are read in ChannelId declaration order with channel 3 skipped, and
            // that channel keeps a warm-up of 0.
            if (!id.equals(PicoNode.ChannelId.CHANNEL_3)) {
                // No warmup time is given by third channel.
                sensorWarmup = p.readInt(true, 16);
            }
            builder.putChannelConfig(id, new PicoConfig.PicoChannelConfig(inputTypeForChannel, sensorWarmup));
        }
        picoConfig = builder.build();
    }

    @Override
    public String toString() {
        return "OutPicoCfgMessage{" +
                "picoConfig=" + picoConfig +
                '}';
    }
}
