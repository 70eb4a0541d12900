/*
 * Copies the start frequency, stop frequency and step count from one VwConfig onto each config it
 * is given, serving as the callback for a forEach over name and config pairs.
 */
package app.config.vw;

import app.model.sensor.SensorConfig2;

import java.util.Objects;
import java.util.function.BiConsumer;

public final class ConfigCopier implements BiConsumer
{
    public final VwConfig source;
    public ConfigCopier(VwConfig source) {
        this.source = source;
    }

    @Override
    public final void accept(final Object sensorName, final Object config) {
        VwConfig destination = source;
        String sensorNameI = (String) sensorName;
        SensorConfig2 sensorConfig2 = (SensorConfig2)config;
        Objects.requireNonNull(destination);
        // Each config must be a VwConfig, or this cast throws ClassCastException; a null config
        // fails requireNonNull. sweep is not copied.
        VwConfig sensorConfig = (VwConfig) sensorConfig2;
        Objects.requireNonNull(sensorConfig);
        // Copy the sweep frequencies and steps onto every sensor's config
        sensorConfig.startFrequency = destination.startFrequency;
        sensorConfig.stopFrequency = destination.stopFrequency;
        sensorConfig.steps = destination.steps;
    }
}
