package app.dig.message;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

/**
 * This represents an out lora network id message.
 */
public class OutLoraNetworkIdMessage extends OutMessage {

    public long networkId;

    public OutLoraNetworkIdMessage(byte[] payloadBytes) {
        super(payloadBytes, 141);
    }

    @Override
    public void decodePayload(f_2 bitPayloadReader) {
        a reader = (a) bitPayloadReader;

        this.networkId = reader.g(true, 32);
    }

    @Override
    public String toString() {
        return super.toString() + ",networkId=" + networkId + "}";
    }
}
