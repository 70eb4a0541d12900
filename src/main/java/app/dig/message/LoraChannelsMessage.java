/*
 * Decodes a fixed 272-bit channel table: a 4-bit version, a 4-bit channel type, an 8-bit enable
 * mask and eight 32-bit frequencies. Subclasses only supply the type code and a toString, and all
 * parsing happens here.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;

import java.util.Arrays;
import java.util.List;

public abstract class LoraChannelsMessage extends OutMessage {

    /**
     * Only version 0 is accepted; any other 4-bit value stops decoding before the remaining fields
     * are set.
     */
    public static final List<Integer> VALID_VERSIONS = Arrays.asList(0);
    /**
     * Enabled channels.
     */
    public boolean[] enabledChannels;

    /**
     * LoraChannel frequencies.
     */
    public long[] channelFrequencies;

    /**
     * LoraChannel type
     */
    public short channelsType;

    /**
     * Constructor for parsing a payload
     * @param payload The message payload
     * @param msgType The message type
     */
    public LoraChannelsMessage(byte[] payload, int msgType) {
        super(payload, msgType);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;
        // Version.
        int messageVersion = bitPayloadReader.readInt(true, 4);
        if (!VALID_VERSIONS.contains(messageVersion)) {
            throw new LsRuntimeException("MsgVersion "
                    + messageVersion + " not supported");
        }

        // The link node LoraChannel type
        this.channelsType = (short) bitPayloadReader.readInt(true, 4);

        // The enabled channels
        int enabledChannelsBitmask = bitPayloadReader.readInt(true, 8);

        this.enabledChannels = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // Operator precedence makes this 1 << (7 - i), so the top bit of the mask is channel
            // 0: mask 160 (10100000) enables channels 0 and 2.
            this.enabledChannels[i] = (enabledChannelsBitmask & (1 << 7 - i)) != 0;
        }

        // The LoraChannel frequencies.
        this.channelFrequencies = new long[8];
        for (int i = 0; i < channelFrequencies.length; i++) {
            // All eight frequencies are read even for disabled channels so the reads stay aligned;
            // disabled entries are then set to 0.
            this.channelFrequencies[i] = bitPayloadReader.readLong(true, 32);

            if (!enabledChannels[i]) {
                this.channelFrequencies[i] = 0;
            }
        }
    }
}
