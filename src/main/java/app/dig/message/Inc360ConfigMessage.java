/*
 * Decodes the one-byte INC360 configuration payload (AM type 154): a 2-bit version, 3 reserved
 * bits and three channel-enable flags. decodePayload must run before toString so that
 * enabledChannels exists. Each decode replaces the map, so nothing from an earlier decode is kept.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.inc360.Inc360Node;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.util.EnumMap;

public class Inc360ConfigMessage extends OutMessage {

    public int configVersion;
    public int reserved;
    public EnumMap<Inc360Node.Channel, Boolean> enabledChannels;

    // 154 is the AM type of the INC360 config message
    public Inc360ConfigMessage(int destination, int size) {
        super(154, destination, size);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        enabledChannels = new EnumMap<>(Inc360Node.Channel.class);
        final AbstractBitInput reader = (AbstractBitInput) bitInput;
        configVersion = reader.readInt(true, 2);
        reserved = reader.readInt(true, 3);
        // The flags arrive in Z, Y, X order after the 5 header bits, making 8 bits in all.
        enabledChannels.put(Inc360Node.Channel.AXIS_Z, reader.readBoolean());
        enabledChannels.put(Inc360Node.Channel.AXIS_Y, reader.readBoolean());
        enabledChannels.put(Inc360Node.Channel.AXIS_X, reader.readBoolean());
    }

    public String toString() {
        return super.toString() +
                ", configVersion=" + configVersion +
                ", reserved=" + reserved +
                ", enabledChannels=" + enabledChannels +
                '}';
    }

    public Inc360ConfigMessage(byte[] bytes) {
        super(bytes, 154);
    }
}
