/*
 * Decodes a join configuration payload, mainly two 8-byte identifiers and join and link-check
 * settings, into public fields. The message is built either from raw payload bytes for decoding,
 * or from a header and prCode. decodePayload must run before the fields or isActivationZero mean
 * anything.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.util.Arrays;

/**
 * This represents an out join message
 */
public class OutLoraJoinMessage extends OutMessage {

    /**
     * Eight unsigned bytes, each stored in a short so values from 128 to 255 stay positive.
     */
    public short[] devEUI;
    public short[] appEUI;
    public int maxTimeWithoutDownlinkInMin;
    public int joinRetryMaxTimeDivisor;
    public int joinRetryMultiplierWhenFail;
    public int maxNumLinkChecksSendBeforeReconnect;
    public int activationMode;
    public int frameCntMode;

    /**
     * Builds an empty message from header and prCode rather than payload bytes. Fields keep their
     * defaults until decoded.
     */
    public OutLoraJoinMessage(int header, int prCode) {
        super(148, header, prCode);
    }


    public OutLoraJoinMessage(byte[] payloadBytes) {
        super(payloadBytes, 148);
    }


    /**
     * Consumes 184 bits (23 bytes): a skipped byte, 8+8 identifier bytes, 16-bit minutes, an 8-bit
     * divisor, 6 skipped bits, a 2-bit multiplier, an 8-bit count, two 1-bit modes and 6 trailing
     * skipped bits.
     */
    @Override
    public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        // The leading byte is read only to advance the reader and is not kept. Removing this read
        // would shift every identifier byte.
        reader.readInt(true, 8);


        // A new array is allocated on each decode, so a repeated decode replaces the identifier
        // rather than mixing old and new bytes.
        this.devEUI = new short[8];
        //devEUI
        for (int i = 0; i < devEUI.length; i++) {
            devEUI[i] = (short) reader.readInt(true, 8);
        }

        this.appEUI = new short[8];
        //appEUI
        for (int i = 0; i < appEUI.length; i++) {
            appEUI[i] = (short) reader.readInt(true, 8);
        }

        //maxTimeWithoutDownlinkInMin
        maxTimeWithoutDownlinkInMin = reader.readInt(true, 16);
        //joinRetryMaxTimeDivisor
        joinRetryMaxTimeDivisor = reader.readInt(true, 8);
        //unused
        reader.readByte(true, 6);
        //joinRetryMultiplierWhenFail
        joinRetryMultiplierWhenFail = reader.readByte(true, 2);
        //maxNumLinkChecksSendBeforeReconnect
        maxNumLinkChecksSendBeforeReconnect = reader.readInt(true, 8);
        //activationMode
        activationMode = reader.readByte(true, 1);
        //frameCntMode
        frameCntMode = reader.readByte(true, 1);
        //unused
        reader.readByte(true, 6);
    }

    /**
     * Whether the activation mode is 0.
     *
     * @return True if the activation mode is 0.
     */
    public boolean isActivationZero() {
        // activationMode comes from a single bit, so this is true exactly when that bit was 0 (or
        // before any decode).
        return activationMode == 0;
    }

    @Override
    public String toString() {
        return "OutLoraJoinMessage{" +
                "devEUI=" + Arrays.toString(devEUI) +
                ", appEUI=" + Arrays.toString(appEUI) +
                ", maxTimeWithoutDownlinkInMin=" + maxTimeWithoutDownlinkInMin +
                ", joinRetryMaxTimeDivisor=" + joinRetryMaxTimeDivisor +
                ", joinRetryMultiplierWhenFail=" + joinRetryMultiplierWhenFail +
                ", maxNumLinkChecksSendBeforeReconnect=" + maxNumLinkChecksSendBeforeReconnect +
                ", activationMode=" + activationMode +
                ", frameCntMode=" + frameCntMode +
                '}';
    }
}
