/*
 * Returns a ThresholdConfig's name; used as the map key when axis entries are collected, so two
 * equal names make Collectors.toMap throw.
 */
package app.sensor.config.mapping;

import app.config.misc.ThresholdConfig;

import java.util.function.Function;

public final class ChannelKeyFunction implements Function {
    public static final ChannelKeyFunction INSTANCE = new ChannelKeyFunction();

    @Override
    public final Object apply(Object obj) {
        return ((ThresholdConfig) obj).name;
    }
}
