/*
 * Decodes a two-byte link check reply into a margin and a gateway count, each an unsigned byte
 * from 0 to 255. It can also be built empty from a header and prCode.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

/**
 * This represents an out lora link check message.
 */
public class OutLoraLinkCheckMessage extends OutMessage {

    public int margin;
    public int gwCount;

    public OutLoraLinkCheckMessage(byte[] payloadBytes) {
        super(payloadBytes, 8);
    }

    @Override
    public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        // The margin byte comes first and gwCount second. Both are unsigned, so 0xFF yields 255,
        // not -1.
        this.margin = reader.readInt(true, 8);
        this.gwCount = reader.readInt(true, 8);
    }

    /**
     * @return Gateway margin.
     */
    public int getMargin() {
        return margin;
    }

    @Override
    public String toString() {
        return "OutLoraLinkCheckMessage{" +
                "margin=" + margin +
                ", gwCount=" + gwCount +
                '}';
    }

    /**
     * Unlike the other constructors, this one takes prCode as a long and passes it to the
     * OutMessage constructor of that shape.
     */
    public OutLoraLinkCheckMessage(int header, long prCode) {
        super(8, header, prCode);
    }
}
