/*
 * Decodes a payload holding a single 16-bit unsigned status code.
 */
package app.dig.message;

import java.io.IOException;

public class StatusMessage extends OutMessage {

    public int statusCode;

    public StatusMessage(byte[] fb) {
        super(fb, 149);
    }

    @Override
    public void decodePayload(com.github.jinahya.bit.io.BitInput reader) {
        com.github.jinahya.bit.io.AbstractBitInput myReader = (com.github.jinahya.bit.io.AbstractBitInput) reader;
        try {

            statusCode = myReader.readInt(true, 16);

        } catch (IOException e) {
            // A read failure is only printed; statusCode keeps its previous value, 0 for a new
            // message.
            e.printStackTrace();
        }
    }

}
