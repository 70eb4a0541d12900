package app.model.settings;

import java.io.Serializable;

/**
 * One peak particle velocity record of an extended record payload; every field is final and
 * assigned once in the constructor. The first four values are the event settings the payload
 * carries once and repeats in each record.
 */
public class PpvRecord implements Serializable {

    public final int activeWindows;
    public final double transmissionThreshold;
    public final int eventsAboveReportThreshold;
    public final int eventsAboveBelowThreshold;
    /** Epoch seconds. */
    public final long timestamp;
    public final int numWindows;
    public final double peakVelocityX;
    public final double frequencyX;
    public final double peakVelocityY;
    public final double frequencyY;
    public final double peakVelocityZ;
    public final double frequencyZ;

    public PpvRecord(int activeWindows, double transmissionThreshold, int eventsAboveReportThreshold,
                     int eventsAboveBelowThreshold, long timestamp, int numWindows,
                     double peakVelocityX, double frequencyX, double peakVelocityY,
                     double frequencyY, double peakVelocityZ, double frequencyZ) {
        this.activeWindows = activeWindows;
        this.transmissionThreshold = transmissionThreshold;
        this.eventsAboveReportThreshold = eventsAboveReportThreshold;
        this.eventsAboveBelowThreshold = eventsAboveBelowThreshold;
        this.timestamp = timestamp;
        this.numWindows = numWindows;
        this.peakVelocityX = peakVelocityX;
        this.frequencyX = frequencyX;
        this.peakVelocityY = peakVelocityY;
        this.frequencyY = frequencyY;
        this.peakVelocityZ = peakVelocityZ;
        this.frequencyZ = frequencyZ;
    }

}
