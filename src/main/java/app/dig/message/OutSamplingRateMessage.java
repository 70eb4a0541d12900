package app.dig.message;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

import java.io.IOException;

/**
 * Confirmation of the modication of the sampling rate
 */
public class OutSamplingRateMessage extends OutMessage {

    public int samplingPeriod;

    /**
     * Builds a header-only message with amType 130. Nothing is parsed, and samplingPeriod stays 0.
     */
    public OutSamplingRateMessage(int productCode, int nodeId) {
        super(130, productCode, nodeId);
    }

    public OutSamplingRateMessage(byte[] payloadBytes) {
        super(payloadBytes, 130);
    }

    @Override
    public void decodePayload(f_2 input) throws IOException {
        a p = (a) input;
        // The period is the 24 bits straight after the header.
        samplingPeriod = p.e(true, 24);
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
