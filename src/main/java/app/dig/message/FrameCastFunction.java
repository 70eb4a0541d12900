/*
 * Narrows a generic Frame to OutReadingSipiMessage.OutFrameReadingSipiMessage and throws
 * LsRuntimeException for any other frame type. It keeps no state, so the single shared INSTANCE
 * can serve every caller.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.function.Function;

public final class FrameCastFunction implements Function<Frame, OutReadingSipiMessage.OutFrameReadingSipiMessage> {

    public static final FrameCastFunction INSTANCE = new FrameCastFunction();

    @Override
    public OutReadingSipiMessage.OutFrameReadingSipiMessage apply(Frame frame) {

        // This compares exact runtime classes, so a subclass of the target type is rejected as
        // well. A null frame throws NullPointerException here before any cast is tried.
        if (frame.getClass().equals(OutReadingSipiMessage.OutFrameReadingSipiMessage.class)) {
            return (OutReadingSipiMessage.OutFrameReadingSipiMessage) frame;
        } else {
            throw new LsRuntimeException("Invalid frames in the list of frames");
        }
    }
}
