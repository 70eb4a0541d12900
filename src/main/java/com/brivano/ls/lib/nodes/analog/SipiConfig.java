/*
 * Holds an immutable SIPI setup: an enabled flag, a sensor count and a sensor kind. The private
 * constructor leaves SipiConfigBuilder as the only way to create one. build checks the builder's
 * fields before the object exists, so every instance has all three values set and a sensor count
 * of at most 16.
 */
package com.brivano.ls.lib.nodes.analog;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import org.apache.commons.lang3.ObjectUtils;

public class SipiConfig {

    public static final int MAX_NUM_SENSORS = 16;

    private final Boolean isEnabled;
    private final Integer numberOfSensors;
    private final AnalogNode.SipiSensorType sensorType;

    private SipiConfig(final SipiConfigBuilder builder) {
        this.isEnabled = builder.isEnabled;
        this.numberOfSensors = builder.numberOfSensors;
        this.sensorType = builder.sensorType;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Integer getNumberOfSensors() {
        return numberOfSensors;
    }

    public AnalogNode.SipiSensorType getSensorType() {
        return sensorType;
    }

    @Override
    public String toString() {
        return "SipiConfig{" +
                "isEnabled=" + isEnabled +
                ", numberOfSensors=" + numberOfSensors +
                ", sensorType=" + sensorType +
                '}';
    }

    /**
     * The setters return the builder so calls can be chained. The same builder may call build
     * again after more setter calls, and each build takes the values set at that moment.
     */
    public static class SipiConfigBuilder {
        private Boolean isEnabled;
        private Integer numberOfSensors;
        private AnalogNode.SipiSensorType sensorType;

        public SipiConfigBuilder setEnabled(final Boolean isEnabled) {
            this.isEnabled = isEnabled;
            return this;
        }

        public SipiConfigBuilder setNumberOfSensors(final Integer numberOfSensors) {
            this.numberOfSensors = numberOfSensors;
            return this;
        }

        public SipiConfigBuilder setSensorType(final AnalogNode.SipiSensorType sensorType) {
            this.sensorType = sensorType;
            return this;
        }

        public SipiConfig build() {
            // The anyNull check runs before the count comparison. Without it, a missing
            // numberOfSensors would fail on unboxing in the next test instead of raising this
            // message.
            if (ObjectUtils.anyNull(this.isEnabled, this.numberOfSensors, this.sensorType)) {
                throw new LsRuntimeException("enabledChannel, numberOfSensors or sensorType not defined");
            }
            // Only the upper bound is checked here: 16 passes and 17 throws.
            if (this.numberOfSensors > MAX_NUM_SENSORS) {
                throw new LsRuntimeException("Invalid number of sensors.");
            }
            return new SipiConfig(this);
        }
    }
}
