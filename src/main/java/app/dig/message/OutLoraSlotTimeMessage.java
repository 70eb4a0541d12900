package app.dig.message;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

import java.io.IOException;

/**
 * Confirmation of the request to return the lora slot time
 */
public class OutLoraSlotTimeMessage extends OutMessage {

    public int slotTime;

    public OutLoraSlotTimeMessage(byte[] payloadBytes) {
        // The header must carry amType 144, otherwise the base constructor throws
        // LsParsingException.
        super(payloadBytes, 144);
    }

    @Override
    public void decodePayload(f_2 input) throws IOException {
        a p = (a) input;
        // The slot time is the 16 bits straight after the header.
        slotTime = p.e(true, 16);
    }

    @Override
    public String toString() {
        return "OutLoraSlotTimeMessage{" +
                "slotTime=" + slotTime +
                '}';
    }
}
