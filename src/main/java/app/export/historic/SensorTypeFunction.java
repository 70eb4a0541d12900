/*
 * Maps an OutReadingDigMessage to its typeOfSensor, so a stream's distinct() count reveals whether
 * a message list mixes sensor types.
 */
package app.export.historic;

import app.dig.message.OutReadingDigMessage;

import java.util.function.Function;

public final class SensorTypeFunction implements Function
{
    public static final SensorTypeFunction INSTANCE = new SensorTypeFunction();

    @Override
    public Object apply(Object messages)
    {
        OutReadingDigMessage message = (OutReadingDigMessage) messages;
        return message.typeOfSensor;
    }
}
