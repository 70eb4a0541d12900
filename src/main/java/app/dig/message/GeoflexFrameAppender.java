package app.dig.message;

import java.util.function.Consumer;

/**
 *
 * An {@see Consumer<GeoflexFrame>} that stores a frame's header in the owner
 * and appends the frame's samples to the owner's entries list.
 */
public final class GeoflexFrameAppender implements Consumer<GeoflexSensorData.GeoflexFrame> {

    public final GeoflexSensorData owner;

    public GeoflexFrameAppender(GeoflexSensorData owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(GeoflexSensorData.GeoflexFrame frame) {
        // Each frame overwrites the header, so the owner ends up with the last frame's header.
        // Samples accumulate across all frames.
        owner.dataType = frame.expectedCount;
        owner.entries.addAll(frame.samples);
    }
}
