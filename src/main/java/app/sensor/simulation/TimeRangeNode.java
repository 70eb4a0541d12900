/*
 * Interval reply that stores the given oldest and newest times as they are. prCode is passed to
 * the parent before nodeId.
 */
package app.sensor.simulation;

import app.dig.message.OutIntervalDataMessage;

import java.time.ZonedDateTime;

/**
 * Generator of simulated response messages for time ranges.
 */
public class TimeRangeNode extends OutIntervalDataMessage {

    public TimeRangeNode(int nodeId, int prCode, ZonedDateTime oldest, ZonedDateTime latest) {
        super(prCode, nodeId);
        this.oldestTime = oldest;
        this.newestTime = latest;
    }
}
