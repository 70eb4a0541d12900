/*
 * Decodes the sampling-rate confirmation, am type 130, whose payload is a 24-bit sampling period.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;

/**
 * Confirmation of the modication of the sampling rate
 */
public class OutSamplingRateMessage extends OutMessage {

    public int samplingPeriod;

    /**
     * Builds an unparsed instance from the given codes, and samplingPeriod stays 0.
     */
    public OutSamplingRateMessage(int productCode, int nodeId) {
        super(130, productCode, nodeId);
    }

    public OutSamplingRateMessage(byte[] payloadBytes) {
        super(payloadBytes, 130);
    }

    @Override
    public void decodePayload(BitInput input) throws IOException {
        AbstractBitInput p = (AbstractBitInput) input;
        // Unsigned 24 bits, so the period ranges from 0 to 16777215.
        samplingPeriod = p.readInt(true, 24);
    }

    /**
     * @return the new sampling period of the dig network
     */
    public int getSamplingPeriod() {
        return samplingPeriod;
    }


    @Override
    public String toString() {
        return "OutSamplingRateMessage{" +
                "samplingPeriod=" + samplingPeriod +
                '}';
    }
}
