/*
 * Decodes the LoRa certification command reply, am type 21: after the header come two ignored
 * 4-bit fields, an 8-bit command id, and a command-specific field.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;

public class OutLoraCertCmdMessage extends OutMessage {

    public int commandId;

    public OutLoraCertCmdMessage(byte[] payloadBytes) {
        super(payloadBytes, 21);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        AbstractBitInput p = (AbstractBitInput) input;

        // skip the two leading 4-bit fields
        p.readInt(true, 4);
        p.readInt(true, 4);

        commandId = p.readInt(true, 8);

        CertCommandId cmdId = null;
        // Linear lookup of the id among the known commands; only 0 is defined, so any other id
        // throws LsParsingException.
        for (CertCommandId cmdIdEntry : CertCommandId.values()) {
            if (cmdIdEntry.id == commandId) {
                cmdId = cmdIdEntry;
                break;
            }
        }
        if (cmdId == null) {
            throw new LsParsingException("Not supported CMD ID");
        }

        switch (cmdId) {
            case MISC_CMD_LORA_CERT_MODULE:
                // The byte after the module command is read to advance the stream, and its value
                // is discarded.
                p.readInt(true, 8);
                break;

            default:
                throw new LsParsingException("Not supported CMD ID");
        }
    }

    public enum CertCommandId {
        MISC_CMD_LORA_CERT_MODULE(0);

        public final int id;

        CertCommandId(int id) {
            this.id = id;
        }
    }
}
