package app.dig.mapping;

import app.dig.message.OutDigCfgMessage;

import io.reactivex.rxjava3.functions.Function;

public final class StatusValueExtractor implements Function {

    public static final StatusValueExtractor INSTANCE = new StatusValueExtractor();

    /**
     * Return the sensor configuration of a dig configuration message
     *
     * @param in The response
     * @return The sensor configuration
     */
    @Override
    public Object apply(final Object in) {

        OutDigCfgMessage digCfgMessage = (OutDigCfgMessage) in;
        // Returns the message's own sensorConfig reference. Input that isn't an OutDigCfgMessage
        // fails the cast.
        return digCfgMessage.sensorConfig;
    }
}
