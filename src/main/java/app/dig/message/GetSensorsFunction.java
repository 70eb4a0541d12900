/*
 * Stateless mapping function, shared through its single INSTANCE, that turns a GmmReadingData into
 * its sensorsList field for use in stream pipelines.
 */
package app.dig.message;

import com.brivano.ls.lib.models.gmm.GenericModbusSensor;
import java.util.List;
import java.util.function.Function;

public final class GetSensorsFunction implements Function<OutDigGmmMessage.GmmReadingData, List<GenericModbusSensor>> {

    public static final GetSensorsFunction INSTANCE = new GetSensorsFunction();

    @Override
    public List<GenericModbusSensor> apply(OutDigGmmMessage.GmmReadingData t) {
        // Returns the field reference itself, so changes through the result are changes to the
        // reading's list.
        return t.sensorsList;
    }

}
