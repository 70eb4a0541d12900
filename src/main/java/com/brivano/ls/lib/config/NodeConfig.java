/*
 * Node configuration that pairs a typed sensor configuration with radio settings, a sampling rate,
 * and the identity and firmware fields held by NodeConfigBase. Instances are made through a
 * NodeConfigBuilder. The builder's constructor takes the sensor config, product code and node id,
 * and its setters fill the rest in any order. build checks four of the values before calling the
 * NodeConfig constructor, which reads everything back through the builder's static accessors. A
 * static table also records full generic types keyed by configuration name.
 */
package com.brivano.ls.lib.config;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.inc15.SensorConfigInc15;
import com.brivano.ls.lib.nodes.inc360.SensorConfigInc360;
import com.brivano.ls.lib.nodes.inc360alarm.SensorConfigInc360Alarm;
import com.brivano.ls.lib.nodes.vw.SensorConfigVW;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeConfig<T extends SensorConfig> extends NodeConfigBase {

    private static final Logger log = LoggerFactory.getLogger(NodeConfig.class);

    /**
     * Keyed by configuration name; each TypeToken keeps the parameterized type that erasure would
     * drop, e.g. "ConfigVW" maps to NodeConfig<SensorConfigVW>.
     */
    private static final Map<String, Type> TYPE_MAP = new HashMap<>();

    static {
        TYPE_MAP.put("ConfigInc15", new TypeToken<NodeConfig<SensorConfigInc15>>() {
        }.getType());
        TYPE_MAP.put("ConfigTil90", new TypeToken<NodeConfig<SensorConfigInc360>>() {
        }.getType());
        TYPE_MAP.put("ConfigTil90E", new TypeToken<NodeConfig<SensorConfigInc360Alarm>>() {
        }.getType());
        TYPE_MAP.put("ConfigVW", new TypeToken<NodeConfig<SensorConfigVW>>() {
        }.getType());
    }

    private RadioConfig radioConfig;
    private final Integer samplingRate;
    private final T sensorConfig;

    public NodeConfig(NodeConfigBuilder<T> builder) {
        // Identity and firmware values go to NodeConfigBase, which also stamps the creation time,
        // so a config made by a builder is timestamped when build() runs.
        super(
                NodeConfigBuilder.getPrCode(builder),
                NodeConfigBuilder.getNodeId(builder),
                NodeConfigBuilder.getFwVersionMajor(builder),
                NodeConfigBuilder.getFwVersionMinor(builder),
                NodeConfigBuilder.getConfigName(builder));

        this.radioConfig = NodeConfigBuilder.getRadioConfig(builder);
        this.samplingRate = NodeConfigBuilder.getSamplingRate(builder);
        // The builder accessor returns SensorConfig, so the value is cast back to the builder's T.
        this.sensorConfig = (T) NodeConfigBuilder.getSensorConfig(builder);
    }

    public RadioConfig getRadioConfig() {
        return radioConfig;
    }

    public Integer getSamplingRate() {
        return samplingRate;
    }

    public T getSensorConfig() {
        return sensorConfig;
    }

    /**
     * Builder for {@link NodeConfig}. Properties can be set in any order;
     * build() checks that the required values were set.
     */
    public static class NodeConfigBuilder<T extends SensorConfig> {
        private final T sensorConfig;

        private final Integer prCode;
        private final Long nodeId;

        private final String configName;

        private Integer fwVersionMajor;
        private Integer fwVersionMinor;

        private RadioConfig radioConfig;
        private Integer samplingRate;

        /**
         * prCode and nodeId are supplied here rather than checked in build; configName is read
         * from config immediately, so config must not be null.
         */
        public NodeConfigBuilder(T config, Integer prCode, Long nodeId) {
            this.prCode = prCode;
            this.nodeId = nodeId;

            this.sensorConfig = config;

            this.configName = config.getConfigName();
        }

        /**
         * Static accessors through which the NodeConfig constructor reads this builder's state;
         * they return whatever was set, including null.
         */
        public static Integer getPrCode(NodeConfigBuilder builder) {
            return builder.prCode;
        }

        public static Long getNodeId(NodeConfigBuilder builder) {
            return builder.nodeId;
        }

        public static Integer getFwVersionMajor(NodeConfigBuilder builder) {
            return builder.fwVersionMajor;
        }

        public static Integer getFwVersionMinor(NodeConfigBuilder builder) {
            return builder.fwVersionMinor;
        }

        public static String getConfigName(NodeConfigBuilder builder) {
            return builder.configName;
        }

        public static RadioConfig getRadioConfig(NodeConfigBuilder builder) {
            return builder.radioConfig;
        }

        public static Integer getSamplingRate(NodeConfigBuilder builder) {
            return builder.samplingRate;
        }

        public static SensorConfig getSensorConfig(NodeConfigBuilder builder) {
            return builder.sensorConfig;
        }

        public NodeConfig<T> build() {
            // prCode, nodeId and configName are not checked here. Example: setting the radio
            // config, major 1 and minor 2 but no sampling rate makes allNotNull false and throws
            // LsRuntimeException.
            Object[] allFields = {radioConfig, samplingRate, fwVersionMajor, fwVersionMinor};
            if (!ObjectUtils.allNotNull(allFields))
                throw new LsRuntimeException("Node config has missing values");
            return new NodeConfig<>(this);
        }

        /**
         * Setters return this for chaining and accept null; a null only surfaces as an error when
         * build runs.
         */
        public NodeConfigBuilder<T> setFwVersionMajor(Integer value) {
            this.fwVersionMajor = value;
            return this;
        }

        public NodeConfigBuilder<T> setFwVersionMinor(Integer value) {
            this.fwVersionMinor = value;
            return this;
        }

        public NodeConfigBuilder<T> setRadioConfig(RadioConfig value) {
            this.radioConfig = value;
            return this;
        }

        public NodeConfigBuilder<T> setSamplingRate(Integer value) {
            this.samplingRate = value;
            return this;
        }
    }

    @Override
    public String toString() {
        // Includes the inherited public fields, so the creation timestamp appears alongside the
        // node's own settings.
        return "NodeConfig{" +
                "radioConfig=" + radioConfig +
                ", samplingRate=" + samplingRate +
                ", sensorConfig=" + sensorConfig +
                ", prCode=" + prCode +
                ", nodeId=" + nodeId +
                ", fwVersionMajor=" + fwVersionMajor +
                ", fwVersionMinor=" + fwVersionMinor +
                ", configName='" + configName + '\'' +
                ", timestampStr='" + timestampStr + '\'' +
                '}';
    }
}
