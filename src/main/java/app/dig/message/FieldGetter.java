package app.dig.message;

import java.util.LinkedList;
import java.util.function.Function;

/**
 * Maps a SIPI reading frame to its sensor list. The frame's own list is returned, not a copy.
 */
public final class FieldGetter implements Function<OutReadingSipiMessage.OutFrameReadingSipiMessage, LinkedList<OutReadingSipiMessage.SipiNode>> {
    public static final FieldGetter INSTANCE = new FieldGetter();

    @Override
    public LinkedList<OutReadingSipiMessage.SipiNode> apply(OutReadingSipiMessage.OutFrameReadingSipiMessage reading) {
        return reading.sensorList;
    }
}
