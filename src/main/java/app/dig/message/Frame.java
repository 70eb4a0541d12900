/*
 * A timestamped frame with header fields and a validity flag, which names the factory that turns a
 * list of frames into readings.
 */
package app.dig.message;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.List;

public interface Frame<T extends Serializable> extends MessageHeader {
    boolean isValid();
    FrameFactory getFrameFactory();
    ZonedDateTime getTimestamp();

    interface FrameFactory {
        DigReadings create(List<? extends Frame<?>> frames, boolean hideOwnerInfo);
    }
}
