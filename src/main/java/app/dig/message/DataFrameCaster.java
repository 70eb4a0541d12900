/*
 * Casts a Frame to GmmReadingData for use as a mapping function, and rejects any frame whose
 * runtime class is not exactly GmmReadingData.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.function.Function;

public final class DataFrameCaster implements Function<Frame, OutDigGmmMessage.GmmReadingData> {

    public static final DataFrameCaster INSTANCE = new DataFrameCaster();

    @Override
    public OutDigGmmMessage.GmmReadingData apply(Frame frame) {
        // Exact class equality, unlike instanceof, also rejects subclasses, and a null frame fails
        // at getClass.
        if (!frame
                .getClass()
                .equals(
                        OutDigGmmMessage
                                .GmmReadingData
                                .class
                )
        ) {
            throw new LsRuntimeException("Invalid frames in the list of frames");
        }

        return (OutDigGmmMessage.GmmReadingData) frame;
    }
}
