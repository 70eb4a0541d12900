/*
 * Decodes a fixed-layout session status payload into public fields and reports the join state.
 * decodePayload is the only method that fills the fields, and it reads them in wire order from a
 * bit reader. getState, isJoinActivated and toString only read what decodePayload stored, so they
 * report default values until a payload has been decoded.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class that decodes out message 6.
 */
public class LoraSessionMessage extends OutMessage {
    public final Logger log = LoggerFactory.getLogger(LoraSessionMessage.class);

    /**
     * Three-bit code, so its value is 0 to 7; getState looks it up in JoinStatusMap.
     */
    public int stateCode;
    public int protocolMinor;
    public int devNonce;
    public int dlSettings;
    public int rxDelay;
    /**
     * Unsigned 32-bit fields are held in longs so that values at or above 2^31 stay positive.
     */
    public long devAddr;
    public long joinNonce;
    public long homeNetId;
    public long fcntUp;
    public long fcntDown;
    /**
     * Sixteen unsigned bytes, each 0 to 255, held as shorts so that none of them shows as
     * negative.
     */
    public short[] cfList;
    public int appSessionKey;
    public int nwkSEncKey;

    public enum JoinState {
        LORA_JOIN_INVALID,
        LORA_JOIN_CONNECTING,
        LORA_JOIN_RECEIVED,
        LORA_JOIN_ACTIVATED
    }

    /**
     * Constructor for creating a message with the given ids.
     *
     * @param networkId Network ID
     * @param nodeId    Node ID
     */
    public LoraSessionMessage(int networkId, int nodeId) {
        super(6, networkId, nodeId);
    }

    /**
     * Constructor for creating a message based on payload bytes.
     *
     * @param payload Payload to decode
     */
    public LoraSessionMessage(byte[] payload) {
        super(payload, 6);
    }

    @Override
    public void decodePayload(BitInput payload) throws java.io.IOException {
        com.github.jinahya.bit.io.AbstractBitInput reader = (com.github.jinahya.bit.io.AbstractBitInput) payload;
        // All reads are unsigned and must run in this order. The layout is 368 bits, or 46 bytes:
        // 8 bits for the state and padding, 8+16+8+8 for the small fields, five 32-bit words, 16
        // list bytes and two 16-bit keys.
        stateCode = (int) reader.readByte(true, 3);
        // Discards the five bits that fill the rest of the first byte after the state code.
        reader.readByte(true, 5);
        protocolMinor = reader.readInt(true, 8);
        devNonce = reader.readInt(true, 16);
        dlSettings = reader.readInt(true, 8);
        rxDelay = reader.readInt(true, 8);
        devAddr = reader.readLong(true, 32);
        joinNonce = reader.readLong(true, 32);
        homeNetId = reader.readLong(true, 32);
        fcntUp = reader.readLong(true, 32);
        fcntDown = reader.readLong(true, 32);
        cfList = new short[16];
        for (int i = 0; i < cfList.length; i++) {
            cfList[i] = (short) reader.readInt(true, 8);
        }
        appSessionKey = reader.readInt(true, 16);
        nwkSEncKey = reader.readInt(true, 16);
    }

    /**
     * Gets the join session state.
     *
     * @return State; check {@link LoraSessionMessage.JoinState}
     */
    public JoinState getState() {
        // Returns whatever the map holds for the stored code. The enum has four constants, while
        // the three-bit code can take eight values.
        return JoinStatusMap.JOIN_STATES.get(stateCode);
    }

    public boolean isJoinActivated() {
        // Calling equals on the constant means a null state gives false instead of a
        // NullPointerException.
        return JoinState.LORA_JOIN_ACTIVATED.equals(this.getState());
    }

    @Override
    public String toString() {
        return "OutLoraSessionMessage{" +
                "state=" + getState() +
                ", protocolMinor=" + protocolMinor +
                ", devNonce=" + devNonce +
                ", dlsettings=" + dlSettings +
                ", rxDelay=" + rxDelay +
                ", devAddr=" + devAddr +
                ", joinNonce=" + joinNonce +
                ", homeNetID=" + homeNetId +
                ", fcntUp=" + fcntUp +
                ", fcntDown=" + fcntDown +
                ", cfList=" + Arrays.toString(cfList) +
                ", appSKey=" + appSessionKey +
                ", nwkSEncKey=" + nwkSEncKey +
                '}';
    }
}
