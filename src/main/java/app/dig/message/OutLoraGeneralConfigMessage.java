/*
 * Decodes a general radio configuration payload into public fields. The bit reader passed to
 * decodePayload is consumed field by field in a fixed order. toString then prints every decoded
 * field.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

/**
 * This represents an out general configuration message.
 */
public class OutLoraGeneralConfigMessage extends OutMessage {

    /**
     * Upper 4 bits of the payload. Every read in decodePayload is unsigned, so this holds 0 to 15.
     */
    public int msgVersion;
    public byte macVersion;
    public boolean is500kHzChannelState;
    public boolean radioEnabled;
    public boolean etsiEnabled;
    public boolean adrEnabled;
    public int spreadingFactor;
    public int txPower;
    public boolean chDutyCycleEnabled;
    public boolean useCustomRx2;
    /**
     * Holds a 4-bit unsigned value (0 to 15), widened from byte to short.
     */
    public short rx2SF;
    /**
     * A long is used because a 32-bit unsigned read can exceed Integer.MAX_VALUE, up to
     * 4294967295.
     */
    public long rx2FreqHz;
    /**
     * 16-bit unsigned value, 0 to 65535.
     */
    public int sendSlotTime;


    public OutLoraGeneralConfigMessage(byte[] payloadBytes) {
        // Hands the raw payload and the constant 132 to OutMessage, which owns the payload bytes.
        super(payloadBytes, 132);
    }

    /**
     * Reads 80 bits (10 bytes) in this order: 4+4 version bits, four 1-bit flags, 4-bit spreading
     * factor, 8-bit tx power, 2 skipped bits, two flags, 4-bit rx2SF, 32-bit frequency and 16-bit
     * slot time. Reordering or resizing any read shifts every later field.
     */
    @Override
    public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
        // The cast gives access to the sized readByte, readInt and readLong calls. A BitInput that
        // is not an AbstractBitInput fails here with ClassCastException.
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        //msg version
        msgVersion = reader.readByte(true, 4);
        //macversion
        macVersion = reader.readByte(true, 4);
        //is500kHzChannelActivated
        is500kHzChannelState = reader.readBoolean();
        //radioenabled
        radioEnabled = reader.readBoolean();
        //etsiComplianceEnabled
        etsiEnabled = reader.readBoolean();
        //adrEnabled
        adrEnabled = reader.readBoolean();
        //spreadingfactor
        spreadingFactor = reader.readByte(true, 4);
        //txpower
        txPower = reader.readInt(true, 8);
        //unused
        reader.readByte(true, 2);
        //chDutyCycleEnabled
        chDutyCycleEnabled = reader.readBoolean();
        //useCustomRx2
        useCustomRx2 = reader.readBoolean();
        //rx2SF
        rx2SF = (short) reader.readByte(true, 4);
        //rx2FreqHz
        rx2FreqHz = reader.readLong(true, 32);
        //sendSlotTime
        sendSlotTime = reader.readInt(true, 16);
    }


    @Override
    public String toString() {
        return "OutLoraGeneralConfigMessage{" +
                "msgVersion=" + msgVersion +
                ", macVersion=" + macVersion +
                ", is500kHzChannelState=" + is500kHzChannelState +
                ", radioEnabled=" + radioEnabled +
                ", etsiEnabled=" + etsiEnabled +
                ", adrEnabled=" + adrEnabled +
                ", spreadingFactor=" + spreadingFactor +
                ", txPower=" + txPower +
                ", chDutyCycleEnabled=" + chDutyCycleEnabled +
                ", useCustomRx2=" + useCustomRx2 +
                ", rx2SF=" + rx2SF +
                ", rx2FreqHz=" + rx2FreqHz +
                ", sendSlotTime=" + sendSlotTime +
                '}';
    }
}
