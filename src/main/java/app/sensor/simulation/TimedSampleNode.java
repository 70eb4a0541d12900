/*
 * Info reply that returns the given firmware version from getFirmwareInfo and sampleCount, widened
 * to long, from getSerialNumber.
 */
package app.sensor.simulation;

import app.dig.message.OutInfoMessage;
import app.firmware.upload.FirmwareVersion;

public class TimedSampleNode extends OutInfoMessage {
    public final int sampleCount;
    public final FirmwareVersion timeInfo;

    public TimedSampleNode(int sampleCount, int nodeId, int prCode, FirmwareVersion location) {
        // The constant 3 goes to the parent first, then prCode, then nodeId.
        super(3, prCode, nodeId);
        this.sampleCount = sampleCount;
        this.timeInfo = location;
    }

    @Override
    public FirmwareVersion getFirmwareInfo() {
        return this.timeInfo;
    }

    @Override
    public long getSerialNumber() {
        return sampleCount;
    }
}
