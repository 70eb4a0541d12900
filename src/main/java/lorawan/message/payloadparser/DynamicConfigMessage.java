/*
 * Decodes a dynamic configuration message. One header byte chooses the output parameter. For MTVV
 * or PPV, the matching parser reads the rest of the payload and supplies the DynamicConfig.
 */
package lorawan.message.payloadparser;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.dig.message.OutMessage;

import com.github.jinahya.bit.io.BitInput;

/**
 * A message containing dynamic configuration parameters.
 */
public class DynamicConfigMessage extends OutMessage {

    public DynamicConfig dynamicConfig;
    public DynamicConfig.OutputParameter outputParameter;
    public PayloadParser payloadParser;

    public DynamicConfigMessage(byte[] payloadBytes) {
        super(payloadBytes, 0x9e);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        com.github.jinahya.bit.io.AbstractBitInput bitReader = (com.github.jinahya.bit.io.AbstractBitInput) bitInput;
        // The header byte is split into 4, 2 and 2 bits, and only the last two steer decoding.
        int reserved = bitReader.readInt(true, 4);
        int alarmLeds = bitReader.readInt(true, 2);
        int outputParam = bitReader.readInt(true, 2);
        outputParameter = DynamicConfig.OutputParameter.fromValue(outputParam);

        // The else branch handles NO_OUTPUT, so the switch throws only for a constant that has no
        // parser.
        if (outputParameter != DynamicConfig.OutputParameter.NO_OUTPUT) {
            switch (outputParameter) {
                case MTVV:
                    payloadParser = new Iso26312PayloadParser();
                    break;
                case PPV:
                    payloadParser = new Din41503PayloadParser();
                    break;
                case NO_OUTPUT:
                default:
                    throw new RuntimeException("Invalid algorithm type");
            }
            payloadParser.parse(bitReader);
            this.dynamicConfig = payloadParser.getDynamicConfig();
        }
        else {
            // With no output there is nothing more to read. The config gets a null range and zero
            // thresholds, and payloadParser stays null.
            this.dynamicConfig = new DynamicConfig(DynamicConfig.OutputParameter.NO_OUTPUT,
                    null, 0, 0.0);
        }

    }
}
