/*
 * Casts its input to Double and formats it with one decimal through NumberFormatter, using one
 * shared stateless instance.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final class OneDecimalFunction implements Function
{
    public static final OneDecimalFunction INSTANCE = new OneDecimalFunction();

    @Override
    public final Object apply(Object x)
    {
        final int numberOfDecimals = 1;
        return NumberFormatter.format((Double) x, numberOfDecimals);
    }
}
