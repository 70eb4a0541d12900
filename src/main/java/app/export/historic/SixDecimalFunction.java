/*
 * Casts its argument to Double and formats it with six decimals through NumberFormatter, exposed
 * as one shared stateless instance.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class SixDecimalFunction implements Function
{
    public static final SixDecimalFunction INSTANCE = new SixDecimalFunction();

    @Override
    public final Object apply(Object d)
    {
        Double value = (Double) d;
        final int numberOfDecimals = 6;
        return NumberFormatter.format(value, numberOfDecimals);
    }
}
