/*
 * Maps a reading frame to the sensor list it holds, as a stateless function shared through
 * INSTANCE; it returns the frame's own list rather than a copy.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.analog.AnalogNode;
import java.util.List;
import java.util.function.Function;

public final class FieldGetter implements Function<OutReadingSipiMessage.OutFrameReadingSipiMessage, List<AnalogNode.SipiSensor>> {
    public static final FieldGetter INSTANCE = new FieldGetter();

    @Override
    public List<AnalogNode.SipiSensor> apply(OutReadingSipiMessage.OutFrameReadingSipiMessage reading) {
        return reading.sensorList;
    }
}
