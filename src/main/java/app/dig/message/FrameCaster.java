/*
 * Shared mapper that lets only reading frames through, returns each one narrowed to that type, and
 * rejects anything else with a runtime exception.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.function.Function;

public final class FrameCaster implements Function {

    public static final FrameCaster INSTANCE = new FrameCaster();

    @Override
    public final Object apply(Object o) {
        Frame frame = (Frame) o;
        // The classes are compared exactly, so even a subclass of the reading frame is rejected.
        if (!frame.getClass().equals(OutReadingDigMessage.ReadingFrame.class)) {
            throw new LsRuntimeException("Invalid frames in the list of frames");
        } else {
            return (OutReadingDigMessage.ReadingFrame) frame;
        }
    }
}
