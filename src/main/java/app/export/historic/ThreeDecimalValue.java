/*
 * Formats a Double to three decimals with NumberFormatter; ChannelNameFunction applies it to valid
 * channel frequencies.
 */
package app.export.historic;

import app.util.NumberFormatter;

import java.util.function.Function;

public final
class ThreeDecimalValue implements Function {

    public static final ThreeDecimalValue INSTANCE = new ThreeDecimalValue();

    @Override
    public final Object apply(Object self) {

        return NumberFormatter.format((Double)self, 3);

    }

}
