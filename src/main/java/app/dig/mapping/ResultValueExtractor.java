package app.dig.mapping;

import app.dig.message.SensorDataMessage;

import i.a.a.e.e_2;

public final class ResultValueExtractor implements e_2 {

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
