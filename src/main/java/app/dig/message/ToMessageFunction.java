/*
 * Casts a SensorPayload.Factory to MeasurandFrame for stream mapping. A factory of any other class
 * makes apply throw ClassCastException.
 */
package app.dig.message;

import java.util.function.Function;

public final class ToMessageFunction implements Function<SensorPayload.Factory, OutReadingDigMeasurandMessage.MeasurandFrame> {

    public static final ToMessageFunction INSTANCE = new ToMessageFunction();

    @Override
    public OutReadingDigMeasurandMessage.MeasurandFrame apply(SensorPayload.Factory t) {
        return (OutReadingDigMeasurandMessage.MeasurandFrame) t;
    }
}
