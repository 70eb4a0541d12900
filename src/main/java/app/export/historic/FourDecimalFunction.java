/*
 * Formats a Double with four decimals through NumberFormatter; one shared instance serves every
 * call, and a non-Double input fails the cast.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class FourDecimalFunction implements Function
{
    public static final FourDecimalFunction INSTANCE = new FourDecimalFunction();

    @Override
    public final Object apply(Object d)
    {
        Double value = (Double) d;
        final int numberOfDecimals = 4;
        return NumberFormatter.format(value, numberOfDecimals);
    }

}
