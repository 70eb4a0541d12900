/*
 * Default sensor-config behaviour: serialises the config to JSON by wrapping it with a node id,
 * timestamp and name, and supplies an empty sensor type.
 */
package com.brivano.ls.lib.config;

import com.google.gson.GsonBuilder;

import java.time.ZonedDateTime;

public abstract class SensorConfigBase implements SensorConfig {
    @Override
    public String toJson(long nodeId) {
        SensorConfigJson jsonObj = new SensorConfigJson(nodeId, this);

        GsonBuilder gson = new GsonBuilder();

        // Map keys that are objects serialise as key/value arrays instead of their toString form.
        gson.enableComplexMapKeySerialization();

        return gson
                .create()
                .toJson(jsonObj);
    }

    @Override
    public String getSensorType() {
        return "";
    }

    public static class SensorConfigJson {

        private final Long nodeId;
        private final String date;
        private final String configName;
        private final SensorConfig sensorConfig;

        public SensorConfigJson(Long nodeId, SensorConfig sensorConfig) {
            this.nodeId = nodeId;
            // Taken when the wrapper is built, so each toJson call carries a fresh timestamp; Gson
            // emits these field names as JSON keys.
            this.date = ZonedDateTime.now().toString();

            this.configName = sensorConfig.getConfigName();

            this.sensorConfig = sensorConfig;
        }
    }
}
