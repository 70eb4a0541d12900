/*
 * Decodes the slot time reply, am type 144, whose payload is one field after the common header.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;

/**
 * Confirmation of the request to return the lora slot time
 */
public class OutLoraSlotTimeMessage extends OutMessage {

    public int slotTime;

    public OutLoraSlotTimeMessage(byte[] payloadBytes) {
        super(payloadBytes, 144);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        AbstractBitInput p = (AbstractBitInput) input;
        // Read as an unsigned 16-bit value, so it spans 0 to 65535.
        slotTime = p.readInt(true, 16);
    }

    @Override
    public String toString() {
        return "OutLoraSlotTimeMessage{" +
                "slotTime=" + slotTime +
                '}';
    }
}
