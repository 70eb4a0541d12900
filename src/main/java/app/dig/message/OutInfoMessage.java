/*
 * Decodes a node's serial number and firmware version into fields and exposes them as a
 * FirmwareVersion. Two payload layouts are chosen by AM type: type 3 packs everything into 64
 * bits, while any other type, such as the type 9 accepted by the byte-array constructor, takes 88
 * bits.
 */
package app.dig.message;

import app.firmware.upload.FirmwareVersion;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.util.Arrays;

public class OutInfoMessage extends OutMessage {

    public long nodeSerialNumber;

    public int majorFwVersion;
    public int minorFwVersion;

    public long fwBuildTime;

    public OutInfoMessage(int amType, int destination, int size) {
        super(amType, destination, size);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        // Layout for type 3: a 16-bit unsigned serial, 8-bit major and minor versions, and a
        // 32-bit unsigned build time.
        if(amType == 3) {
            final AbstractBitInput reader = (AbstractBitInput) bitInput;
            nodeSerialNumber = reader.readInt(true, 16);
            majorFwVersion = reader.readInt(true, 8);
            minorFwVersion = reader.readInt(true, 8);
            fwBuildTime = reader.readLong(true, 32);
        } else {
            // This branch handles every type other than 3. It discards 8 leading bits, then reads
            // a 32-bit serial followed by the same version and build-time fields.
            final AbstractBitInput reader = (AbstractBitInput) bitInput;
            // skip some bits
            reader.readByte(true, 2);
            reader.readByte(true, 6);
            // decode data
            nodeSerialNumber = reader.readInt(false, 32);
            majorFwVersion = reader.readInt(true, 8);
            minorFwVersion = reader.readInt(true, 8);
            fwBuildTime = reader.readLong(true, 32);
        }
    }

    /**
     * Builds a new FirmwareVersion on every call from the three decoded values.
     */
    public FirmwareVersion getFirmwareInfo() {
        return new FirmwareVersion(majorFwVersion, minorFwVersion, fwBuildTime);
    }

    public long getSerialNumber() {
        return nodeSerialNumber;
    }

    @Override
    public String toString() {
        return "OutInfoMessage{" +
                "nodeSerialNumber=" + nodeSerialNumber +
                ", majorFwVersion=" + majorFwVersion +
                ", minorFwVersion=" + minorFwVersion +
                ", fwBuildTime=" + fwBuildTime +
                '}';
    }

    // accepted AM types for this message
    public OutInfoMessage(byte[] bytes) {
        // Passes the raw bytes with types 3 and 9, the two types that decodePayload distinguishes.
        super(bytes, Arrays.asList(3, 9));
    }
}
