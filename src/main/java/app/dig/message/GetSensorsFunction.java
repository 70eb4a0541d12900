package app.dig.message;

import java.util.EnumMap;
import java.util.function.Function;

public final class GetSensorsFunction implements Function<OutDigGmmMessage.GmmReadingData, EnumMap<DigMdtSensorList.SensorType, SensorPayload>> {

    public static final GetSensorsFunction INSTANCE = new GetSensorsFunction();

    @Override
    public EnumMap<DigMdtSensorList.SensorType, SensorPayload> apply(OutDigGmmMessage.GmmReadingData t) {
        // Returns the frame's own map, so changes made through it reach the GmmReadingData.
        return t.sensors;
    }

}
