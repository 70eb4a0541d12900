/*
 * Builds the LoRa certification command message (id 21). It writes half-byte command and error
 * codes, both zero, then the certification command id byte and the LoraCertMode value byte.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsParsingException;

import app.dig.message.OutLoraCertCmdMessage;

import java.io.IOException;

public class LoraCertMessage extends BaseMessage {

    /**
     * Modes map to the values 0, 1 and 2 written as the last payload byte.
     */
    public enum LoraCertMode {
        DISABLED(0X00),
        ENABLED(0X01),
        RETURN(0X02);

        public final int value;

        LoraCertMode(final int value) {
            this.value = value;
        }
    }

    public LoraCertMessage(final OutLoraCertCmdMessage.CertCommandId certCommandId, final LoraCertMode mode) {
        super(21);

        final int commandCode = 0x00;
        final int errorCode = 0x00;

        try {
            // Only MISC_CMD_LORA_CERT_MODULE produces a payload; any other id throws
            // LsParsingException before anything is written.
            if (certCommandId == OutLoraCertCmdMessage.CertCommandId.MISC_CMD_LORA_CERT_MODULE) {
                writer.writeInt(true, 4, commandCode);
                writer.writeInt(true, 4, errorCode);
                writer.writeInt(true, 8, certCommandId.id);
                writer.writeInt(true, 8, mode.value);
            } else {
                throw new LsParsingException("Misc command id mismatch.");
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
