/*
 * Formats a Double with six decimals through NumberFormatter; the shared INSTANCE holds no state,
 * and a non-Double argument fails the cast.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class SixDecimalFormatFunction implements Function
{
    public static final SixDecimalFormatFunction INSTANCE = new SixDecimalFormatFunction();

    @Override
    public final Object apply(Object value)
    {
        Double doubleValue = (Double) value;
        final int numberOfDecimals = 6;
        return NumberFormatter.format(doubleValue, numberOfDecimals);
    }
}
