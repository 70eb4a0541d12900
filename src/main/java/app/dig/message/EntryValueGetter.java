package app.dig.message;

import java.util.function.Function;

/**
 * Provides access to the subtype frame of a digital reading frame.
 */
public final class EntryValueGetter implements Function<OutReadingDigMessage.ReadingFrame, SensorPayload.Factory> {
    public static final EntryValueGetter INSTANCE = new EntryValueGetter();

    @Override
    public SensorPayload.Factory apply(OutReadingDigMessage.ReadingFrame entry) {
        // Returns the reading frame's own subtype frame field.
        return entry.subtypeFrame;
    }
}
