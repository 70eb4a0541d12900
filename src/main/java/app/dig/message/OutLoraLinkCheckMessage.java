package app.dig.message;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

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
    public void decodePayload(f_2 bitPayloadReader) {
        a reader = (a) bitPayloadReader;

        // margin is read before gwCount; swapping these lines swaps the decoded values.
        this.margin = reader.e(true, 8);
        this.gwCount = reader.e(true, 8);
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
     * Builds a message whose fields stay 0 until decodePayload runs.
     */
    public OutLoraLinkCheckMessage(int header, long prCode) {
        super(8, header, prCode);
    }
}
