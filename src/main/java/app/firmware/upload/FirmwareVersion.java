/*
 * Holds a firmware major.minor version with an optional UTC build time. Ordering uses major then
 * minor only, while equals also requires matching build times, so two versions can compare as 0
 * yet be unequal.
 */
package app.firmware.upload;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Objects;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareVersion implements Comparable<FirmwareVersion> {
    public final Logger log = LoggerFactory.getLogger(FirmwareVersion.class);

    public final int major;
    public final int minor;
    public final ZonedDateTime buildTime;

    public FirmwareVersion(int major, int minor, Long buildTimeEpochSeconds) {
        this.major = major;
        this.minor = minor;
        // Build time is given in seconds since the epoch and read in UTC; null leaves buildTime
        // null.
        if(buildTimeEpochSeconds != null) {
            this.buildTime = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(buildTimeEpochSeconds)
                    , ZoneOffset.UTC);
        }else {
            this.buildTime = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        if(!(obj instanceof FirmwareVersion)) return false;

        FirmwareVersion other = (FirmwareVersion) obj;

        // Equal only if major and minor match and both build times are null or name the same
        // instant; one null and one set gives false.
        if (this.compareTo(other) == 0) {
            if (this.buildTime == null && other.buildTime == null) {
                // Advanced compare not available.
                return true;
            } else if (this.buildTime != null && other.buildTime != null
                    && this.buildTime.isEqual(other.buildTime)) {
                return true;
            }
            log.debug("Versions are the same but build time differs. {} - {}", this.buildTime, other.buildTime);
            return false;
        }
        log.debug("Different firmware version.{} - {}", this.toString(), other.toString());
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the Instant rather than the ZonedDateTime, in step with equals, which compares
        // with isEqual.
        return Objects.hash(major, minor, buildTime == null ? null : buildTime.toInstant());
    }

    @Override
    public int compareTo(FirmwareVersion other) {
        int compare = Integer.compare(this.major, other.major);
        if(compare == 0) {
            compare = Integer.compare(this.minor, other.minor);
        }

        return compare;
    }

    @Override
    public String toString() {
        // Build time is not shown: 2.69 prints the same with or without one.
        return "" + major + "." + minor;
    }
}
