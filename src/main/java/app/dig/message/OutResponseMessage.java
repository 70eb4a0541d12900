/*
 * Decodes the generic response, am type 0, whose payload is one 16-bit code; the code is mapped to
 * a ResponseCode only when it is asked for.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsNotImplemented;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OutResponseMessage extends OutMessage {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OutResponseMessage.class);

    /**
     * Codes 0x00 to 0x07 are command results, while 0x80 and 0x81 mark the end of data recovery
     * and the end of a LoRa coverage test; any other value has no entry.
     */
    public static final Map<Integer, ResponseCode> RESPONSE_CODES = new HashMap<Integer, ResponseCode>() {{
        put(0x00, ResponseCode.OK);
        put(0x01, ResponseCode.INVALID_SIZE);
        put(0x02, ResponseCode.INVALID_INPUT_PARAM);
        put(0x03, ResponseCode.RESET_UNSUCCESSFUL);
        put(0x04, ResponseCode.CONFIG_NOT_PRESENT);
        put(0x05, ResponseCode.UNKNOWN_CMD);
        put(0x06, ResponseCode.UNSUPPORTED_CMD);
        put(0x07, ResponseCode.FAILED_CMD);
        //Recover data responses
        put(0x80, ResponseCode.END_OF_RECOVER_DATA);
        put(0x81, ResponseCode.END_OF_LORA_COV_TEST);
    }};

    public int responseCode;

    public OutResponseMessage(byte[] payloadBytes) {
        super(payloadBytes, 0);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        AbstractBitInput p = (AbstractBitInput) input;
        // The full 16 bits are kept without validation, so an unknown code is accepted here and
        // only fails in getResponseCode.
        responseCode = p.readInt(true, 16);
    }

    public ResponseCode getResponseCode() {
        if (RESPONSE_CODES.containsKey(responseCode)) {
            return RESPONSE_CODES.get(responseCode);
        } else {
            // Unknown codes are logged and then thrown as LsNotImplemented; toString calls this
            // method, so printing such a message throws too.
            LOG.error("Received unknown response code - {}", responseCode);
            throw new LsNotImplemented("Unknown response code received");
        }
    }

    @Override
    public String toString() {
        return "OutResponseMessage{" +
                "responseCode=" + getResponseCode() +
                '}';
    }

    public enum ResponseCode {
        OK, INVALID_SIZE, INVALID_INPUT_PARAM, RESET_UNSUCCESSFUL, CONFIG_NOT_PRESENT, UNKNOWN_CMD,
        UNSUPPORTED_CMD, FAILED_CMD, END_OF_RECOVER_DATA, END_OF_LORA_COV_TEST
    }
}
