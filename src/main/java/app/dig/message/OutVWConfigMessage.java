/*
 * Decodes the VW configuration reply, am type 128: 24 ignored bits, an 8-bit enabled-channel mask,
 * one 8-bit sweep code per channel, then three 16-bit values for custom sweep start frequency, end
 * frequency and duration.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class OutVWConfigMessage extends OutMessage {

    public VWConfig vwConfig;

    /**
     * Builds an unparsed instance, and vwConfig stays null.
     */
    public OutVWConfigMessage(int prCode, int nodeId) {
        super(128, prCode, nodeId);
    }

    public OutVWConfigMessage(byte[] payloadBytes) {
        super(payloadBytes, 128);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        // prCode comes from the header the base constructor has already parsed; a product code
        // with no channel limit raises IOException, which that constructor rewraps as
        // LsParsingException.
        Integer max_ch = VWNode.getMaxNumChannelsMap().get(getPrCode());

        if (max_ch == null)
            throw new IOException("Product Code invalid");

        Map<VWNode.ChannelId, Boolean> enabledChannels = new EnumMap<>(VWNode.ChannelId.class);
        AbstractBitInput p = (AbstractBitInput) input;

        // skip 24 unused bits
        p.readInt(true, 24);

        int enabledChannelMap = p.readInt(true, 8);

        for (VWNode.ChannelId id : VWNode.ChannelId.values()) {
            // Bit n enables the channel with ordinal n, e.g. mask 0b11 enables ordinals 0 and 1.
            boolean enabled = ((enabledChannelMap >> id.ordinal()) & 1) == 1;//NOSONAR
            enabledChannels.put(id, enabled);
        }

        VWConfig.VWConfigBuilder _vwConfig = new VWConfig.VWConfigBuilder(enabledChannels, max_ch);

        for (VWNode.ChannelId id : VWNode.ChannelId.values()) {
            // Sweep codes are read in ChannelId declaration order, one for each declared channel
            // whether it is enabled or not.
            _vwConfig.setSweep(id, VWNode.Sweep.fromCode(p.readInt(true, 8)));
        }

        _vwConfig.setSweepCustomStartFreqHz(p.readInt(true, 16));
        _vwConfig.setSweepCustomEndFreqHz(p.readInt(true, 16));
        _vwConfig.setSweepCustomDurationMs(p.readInt(true, 16));

        vwConfig = _vwConfig.build();
    }

    @Override
    public String toString() {
        return "OutVWCfgMessage{" +
                "vwConfig=" + vwConfig +
                '}';
    }
}
