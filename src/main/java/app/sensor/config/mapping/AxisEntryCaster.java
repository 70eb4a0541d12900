/*
 * Casts its argument to ThresholdConfig; used as the value mapper when axis entries are collected
 * into a map.
 */
package app.sensor.config.mapping;

import app.config.misc.ThresholdConfig;

import java.util.function.Function;

public final class AxisEntryCaster implements Function {
    public static final AxisEntryCaster INSTANCE = new AxisEntryCaster();

    @Override
    public final Object apply(Object obj) {
        return (ThresholdConfig) obj;
    }
}
