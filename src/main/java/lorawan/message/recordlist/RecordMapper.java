/*
 * Stream step that casts each frame to DynamicRecordsMessage.Decoder, so any other frame type
 * fails with ClassCastException. INSTANCE is shared and holds no state.
 */
package lorawan.message.recordlist;

import app.dig.message.Frame;

import java.util.function.Function;

public final class RecordMapper implements Function
{
    public RecordMapper() {
        super();
    }

    @Override
    public final Object apply(final Object p1) {
        return (DynamicRecordsMessage.Decoder) ((Frame)p1);
    }

    public static final RecordMapper INSTANCE
            = new RecordMapper();
}
