/*
 * Shared stateless mapper that narrows a sensor payload factory to a SisgeoV3 chain packet; any
 * other factory type throws ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

public final class SensorDataCaster implements Function {

    public static final SensorDataCaster INSTANCE = new SensorDataCaster();

    @Override
    public final Object apply(Object o) {
        SensorPayload.Factory factory = (SensorPayload.Factory) o;
        return (SisgeoV3Chain.SisgeoV3ChainPacket) factory;
    }
}
