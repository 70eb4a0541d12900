/*
 * Relies on the shared channel-list decoding with 142 as its type code, and only adds a toString
 * that names the enable flags, frequencies and channel type.
 */
package app.dig.message;

import java.util.Arrays;

public class LoraDownChannelsMessage extends LoraChannelsMessage {

    /**
     * Constructor for parsing
     *
     * @param payload The payload.
     */
    public LoraDownChannelsMessage(byte[] payload) {
        super(payload, 142);
    }

    @Override
    public String toString() {
        return "OutLoraDownChannelsMessage{"
                + "enabledChannels=" + Arrays.toString(enabledChannels)
                + ", channelFrequencies=" + Arrays.toString(channelFrequencies)
                + ", channelsType=" + channelsType
                + '}';
    }
}
