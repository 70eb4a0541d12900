/*
 * Health message built from constructor arguments: getNodeId returns sourceId, getPrCode returns
 * targetId, and getNodeSerialNumber returns kind. Temperature and battery voltage are constants,
 * and the reboot flag is a settable field.
 */
package app.sensor.simulation;

import app.dig.message.HealthMessage;
import app.firmware.upload.FirmwareVersion;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public class TimedReading extends HealthMessage {
    public final long elapsedSeconds;
    /**
     * Set once when the instance is created, in whole seconds, so getTimestamp returns the same
     * value on every call with no sub-second part.
     */
    public final long createdEpochSecond = Instant.now().getEpochSecond();
    public final int sourceId;
    public final int targetId;
    public final FirmwareVersion location;
    public final int kind;

    /**
     * Starts as FALSE. setRebooted can store null, which getRebooted then returns.
     */
    public Boolean flagged = Boolean.FALSE;

    public TimedReading(int kind, int sourceId, int targetId, long elapsedSeconds, FirmwareVersion location) {
        // targetId goes to the parent before sourceId.
        super(70, targetId, sourceId);
        this.elapsedSeconds = elapsedSeconds;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.location = location;
        this.kind = kind;
        this.batteryVoltage = 3.3;
    }

    @Override
    public long getNodeId() {
        return sourceId;
    }

    @Override
    public int getPrCode() {
        return targetId;
    }

    @Override
    public FirmwareVersion getFirmwareVersion() {
        return location;
    }

    @Override
    public int getNodeSerialNumber() {
        return kind;
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(createdEpochSecond), ZoneOffset.UTC);
    }

    @Override
    public long getUptime() {
        return elapsedSeconds;
    }

    @Override
    public Boolean getRebooted() {
        return flagged;
    }

    @Override
    public void setRebooted(Boolean rebooted) {
        this.flagged = rebooted;
    }

    @Override
    public int getTemperature() {
        return 28;
    }
}
