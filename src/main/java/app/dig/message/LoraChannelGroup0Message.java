/*
 * Relies on the shared channel-list decoding with 133 as its type code, and only adds a toString
 * that names the enable flags, frequencies and channel type.
 */
package app.dig.message;

import java.util.Arrays;

public class LoraChannelGroup0Message extends LoraChannelsMessage {

    /**
     * Constructor for parsing
     * @param payload The payload.
     */
    public LoraChannelGroup0Message(byte[] payload) {
        super(payload, 133);
    }

    @Override
    public String toString() {
        return "OutLoraChannelGroup0Message{"
                + "enabledChannels=" + Arrays.toString(enabledChannels)
                + ", channelFrequencies=" + Arrays.toString(channelFrequencies)
                + ", channelsType=" + channelsType
                + '}';
    }
}
