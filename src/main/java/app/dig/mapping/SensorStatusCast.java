/*
 * Narrows a reply from MessageHeader to DigSensorStatusMessage. A reply of another subtype
 * therefore fails with ClassCastException at this step.
 */
package app.dig.mapping;

import com.brivano.ls.lib.nodes.dig.DigNode;

import app.dig.message.DigSensorStatusMessage;
import app.dig.message.MessageHeader;

import io.reactivex.rxjava3.functions.Function;

/**
 * Casts a DigNode reply to a sensor status message.
 */
public final class SensorStatusCast implements Function {

    /**
     * The shared instance holds no state, so every stream can reuse it.
     */
    public static final SensorStatusCast INSTANCE = new SensorStatusCast();

    @Override
    public Object apply(Object and) {
        MessageHeader response = (MessageHeader) and;
        return (DigSensorStatusMessage) response;
    }
}
