/*
 * Decodes a node health report from a bit-packed payload into public fields, and exposes them
 * through getters and a UTC date-time view. decodePayload chooses between two bit layouts by
 * amType; type 79 uses narrower uptime, voltage and serial fields than the other layout.
 * decodePayload never sets rebooted, so it changes only through its setter or the field itself.
 */
package app.dig.message;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.firmware.upload.FirmwareVersion;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;

/**
 * Used to transfer note health status.
 */
public class HealthMessage extends TimedMessage {

    public Boolean rebooted = false;

    public long
            timestamp,
            uptime,
            timeDelta;

    public double batteryVoltage;

    public int
            temperature,
            nodeSerialNumber,
            majorFwVersion,
            minorFwVersion;

    public HealthMessage(byte[] payload) {
        // These are the three amType values whose layouts decodePayload tells apart.
        super(payload, Arrays.asList(64, 70, 79));
    }

    public HealthMessage(int amType, int destination, int length) {
        super(amType, destination, length);
    }

    public ZonedDateTime timestampAsDateTime() {
        // timestamp holds seconds since the Unix epoch, read unsigned from 32 bits, so it is
        // rendered in UTC.
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        // Type 79 uses 136 bits: 32 for the timestamp, 2 skipped, 30 for uptime, 12 for voltage, 8
        // for temperature, 20 for the serial, 8 and 8 for the firmware version and 16 for the time
        // delta.
        if (amType == 79) {
            // type 79: 30-bit uptime, 20-bit serial number and a time delta
            final AbstractBitInput mReader = (AbstractBitInput) bitInput;
            timestamp = mReader.readLong(true, 32);
            mReader.readInt(true, 2);
            uptime = mReader.readInt(true, 30);
            // Voltage arrives in hundredths of a volt here, so a raw 330 becomes 3.30.
            batteryVoltage = (double) mReader.readInt(true, 12) / 100;
            temperature = mReader.readInt(true, 8);
            nodeSerialNumber = mReader.readInt(true, 20);
            majorFwVersion = mReader.readInt(true, 8);
            minorFwVersion = mReader.readInt(true, 8);
            timeDelta = mReader.readInt(true, 16);

        } else {
            final AbstractBitInput mReader = (AbstractBitInput) bitInput;
            timestamp = mReader.readLong(true, 32);
            uptime = mReader.readLong(true, 32);
            // This layout sends thousandths of a volt, so a raw 3300 becomes 3.3. Every field is
            // read unsigned, so temperature ranges from 0 to 255.
            batteryVoltage = (double) mReader.readInt(true, 16) / 1000;
            temperature = mReader.readInt(true, 8);
            nodeSerialNumber = mReader.readInt(true, 16);
            majorFwVersion = mReader.readInt(true, 8);
            minorFwVersion = mReader.readInt(true, 8);
            // For types other than 70 and 79, timeDelta is not written and keeps its current
            // value, which is 0 on a new instance.
            if (amType == 70) {
                // only type 70 carries a time delta
                timeDelta = mReader.readInt(true, 16);
            }
        }
    }

    public FirmwareVersion getFirmwareVersion() {
        // Only the major and minor numbers come from the payload, so the third argument is null.
        return new FirmwareVersion(majorFwVersion, minorFwVersion, null);
    }

    public int getNodeSerialNumber() {
        return nodeSerialNumber;
    }

    public int getTemperature() {
        return temperature;
    }

    public ZonedDateTime getTimestamp() {
        return timestampAsDateTime();
    }

    @Override
    public String toString() {
        return "OutHealthMessage{" +
                "rebooted=" + rebooted +
                ", timestamp=" + timestamp +
                ", uptime=" + uptime +
                ", batteryVoltageInVolts=" + batteryVoltage +
                ", temperatureInDegrees=" + temperature +
                ", nodeSerialNumber=" + nodeSerialNumber +
                ", majorFwVersion=" + majorFwVersion +
                ", minorFwVersion=" + minorFwVersion +
                ", timeDelta=" + timeDelta +
                '}';
    }

    public long getUptime() {
        return uptime;
    }

    public Boolean getRebooted() {
        return rebooted;
    }

    public void setRebooted(Boolean rebooted) {
        this.rebooted = rebooted;
    }
}
