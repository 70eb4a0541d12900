package app.dig.message;

import app.firmware.upload.FirmwareVersion;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

import java.util.Arrays;

/**
 * Node info reply with serial number and firmware version. The byte constructor accepts AM types 3
 * and 9, and their payload layouts differ.
 */
public class OutInfoMessage extends OutMessage {

    public long nodeSerialNumber;

    public int majorFwVersion;
    public int minorFwVersion;

    public long fwBuildTime;

    public OutInfoMessage(int amType, int destination, int size) {
        super(amType, destination, size);
    }

    @Override
    public void decodePayload(f_2 bitInput) {
        // AM type 3 payloads start directly with the serial number. Any other type, such as 9, has
        // two discarded leading reads and a serial number read with different arguments.
        if(amType == 3) {
            final a reader = (a) bitInput;
            nodeSerialNumber = reader.e(true, 16);
            majorFwVersion = reader.e(true, 8);
            minorFwVersion = reader.e(true, 8);
            fwBuildTime = reader.g(true, 32);
        } else {
            final a reader = (a) bitInput;
            // skip some bits
            reader.c(true, 2);
            reader.c(true, 6);
            // decode data
            nodeSerialNumber = reader.e(true, 32);
            majorFwVersion = reader.e(true, 8);
            minorFwVersion = reader.e(true, 8);
            fwBuildTime = reader.g(true, 32);
        }
    }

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
        super(bytes, Arrays.asList(3, 9));
    }
}
