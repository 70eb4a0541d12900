/*
 * Returns a time unit's label as an Object; a null unit throws NullPointerException.
 */
package app.ui.sensorsettings.analog;

import app.config.analog.AnalogConfig;

import java.util.function.Function;

public final class ValueExtractor implements Function<AnalogConfig.AnalogTimeUnit, Object> {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(AnalogConfig.AnalogTimeUnit unit) {
        return unit.label;
    }
}
