/*
 * Shared stateless mapper that narrows a sensor payload factory to the legacy tilt-sensor parser;
 * any other factory type throws ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

public final class DataEntryCaster implements Function {

    public static final DataEntryCaster INSTANCE = new DataEntryCaster();

    @Override
    public final Object apply(Object o) {
        SensorPayload.Factory factory = (SensorPayload.Factory) o;
        return (LegacyTiltSensor.Parser) factory;
    }
}
