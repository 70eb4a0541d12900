/*
 * Creates health records for one node, reporting uptime as whole seconds since a given creation
 * instant.
 */
package app.sensor.simulation;

import app.firmware.upload.FirmwareVersion;

import java.time.Instant;

public class SampleFactory {

    public final int nodeId;
    public final int port;
    public int groupId;

    public SampleFactory(int nodeId, int port) {
        this.groupId = nodeId;
        this.nodeId = nodeId;
        this.port = port;
    }

    public TimedReading buildRecord(Instant createdTime, FirmwareVersion location) {
        // An instant 90 seconds ago gives 90, and a future instant gives a negative value.
        long offset = Instant.now().getEpochSecond() - createdTime.getEpochSecond();
        // nodeId becomes the record's kind, groupId its sourceId, and port its targetId.
        return new TimedReading(nodeId, groupId, port, offset, location);
    }

}
