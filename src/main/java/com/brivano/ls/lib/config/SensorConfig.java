/*
 * Contract for sensor configurations: a name, a sensor type and per-node JSON serialisation.
 */
package com.brivano.ls.lib.config;

public interface SensorConfig {
    String getConfigName();

    String getSensorType();

    String toJson(long nodeId);
}
