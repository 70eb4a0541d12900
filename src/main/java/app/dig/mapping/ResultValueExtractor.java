package app.dig.mapping;

import app.dig.message.SensorDataMessage;

import io.reactivex.rxjava3.functions.Function;

public final class ResultValueExtractor implements Function {

    public static final ResultValueExtractor INSTANCE = new ResultValueExtractor();

    /**
     * Return the frame total of a sensor data message
     *
     * @param in The response
     * @return The frame total
     */
    @Override
    public Object apply(final Object in) {

        SensorDataMessage sensorDataMessage = (SensorDataMessage) in;

        // Any input other than a SensorDataMessage throws ClassCastException here rather than
        // returning a default.
        return sensorDataMessage.frameTotal;
    }
}
