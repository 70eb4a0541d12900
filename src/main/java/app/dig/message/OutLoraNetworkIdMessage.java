/*
 * Decodes a payload holding a single 32-bit unsigned network id.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

/**
 * This represents an out lora network id message.
 */
public class OutLoraNetworkIdMessage extends OutMessage {

    public long networkId;

    public OutLoraNetworkIdMessage(byte[] payloadBytes) {
        super(payloadBytes, 141);
    }

    @Override
    public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        // A long keeps the full unsigned range, e.g. 0xFFFFFFFF reads as 4294967295, not -1.
        this.networkId = reader.readLong(true, 32);
    }

    @Override
    public String toString() {
        // Appends the id and a closing brace to the base class text.
        return super.toString() + ",networkId=" + networkId + "}";
    }
}
