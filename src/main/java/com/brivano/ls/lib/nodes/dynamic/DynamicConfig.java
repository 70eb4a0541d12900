/*
 * Carries the settings for a vibration sensor: the reported output parameter, the dynamic range, a
 * wake-up threshold and a transmission threshold, all set once in the constructor. The two nested
 * enums map each setting between its numeric code, its display name and the constant. Their
 * lookups scan every constant and throw IllegalArgumentException when nothing matches.
 * getConfigName reports the fixed name ConfigDynamic.
 */
package com.brivano.ls.lib.nodes.dynamic;

import com.brivano.ls.lib.config.SensorConfigBase;

public class DynamicConfig extends SensorConfigBase {

    public static final String CONFIG_NAME = "ConfigDynamic";

    private final OutputParameter outputParameter;
    private final DynamicRange dynamicRange;
    private final int wakeUpThreshold;
    /**
     * Kept as a double so fractional thresholds keep their precision; SensorConfigDynamic prints
     * it with dB or mm/s units, depending on the output parameter.
     */
    private final double transmissionThreshold;

    public DynamicConfig(OutputParameter outputParameter, DynamicRange dynamicRange, int wakeUpThreshold,
            double transmissionThreshold) {

        this.outputParameter = outputParameter;
        this.dynamicRange = dynamicRange;
        this.wakeUpThreshold = wakeUpThreshold;
        this.transmissionThreshold = transmissionThreshold;
    }

    public DynamicRange getDynamicRange() {
        return dynamicRange;
    }

    public OutputParameter getOutputParameter() {
        return outputParameter;
    }

    public double getTransmissionThreshold() {
        return transmissionThreshold;
    }

    public int getWakeUpThreshold() {
        return wakeUpThreshold;
    }

    @Override
    public String toString() {
        // Prints the enum constant names under the labels written here, e.g. algorithmType=PPV,
        // buildingType=RANGE4G.
        return "DynamicConfig{" +
                "algorithmType=" + outputParameter +
                ", buildingType=" + dynamicRange +
                ", wakeUpThreshold=" + wakeUpThreshold +
                ", transmissionThreshold=" + transmissionThreshold +
                '}';
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    /**
     * value is the numeric code, name is the display text that fromName matches exactly (en dash
     * included), and dynamicRangeValue is the range in g.
     */
    public enum DynamicRange {
        RANGE2G(0x00, "0–30 mm/s", 2),
        RANGE4G(0x01, "0–60 mm/s", 4),
        RANGE8G(0x02, "± 8g", 8),
        ;

        private final int value;
        private final String name;

        /** Range in g */
        private final int dynamicRangeValue;

        DynamicRange(int value, String name, int dynamicRangeValue) {
            this.value = value;
            this.name = name;
            this.dynamicRangeValue = dynamicRangeValue;
        }

        /**
         * Linear search by code: fromValue(0x02) returns RANGE8G, while 3 or any other unlisted
         * code throws.
         */
        public static DynamicRange fromValue(int value) {
            for (DynamicRange dynamicRange : values()) {
                if (dynamicRange.value == value) {
                    return dynamicRange;
                }
            }
            throw new IllegalArgumentException("Invalid dynamic range: " + value);
        }

        /**
         * Matches the display text exactly and case-sensitively, so "0-30 mm/s" typed with a
         * hyphen throws; a null name matches nothing and also throws IllegalArgumentException.
         */
        public static DynamicRange fromName(String name) {
            for (DynamicRange dynamicRange : values()) {
                if (dynamicRange.name.equals(name)) {
                    return dynamicRange;
                }
            }
            throw new IllegalArgumentException("Invalid dynamic range name: " + name);
        }

        public int getDynamicRangeValue() {
            return dynamicRangeValue;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * value is the numeric code and name is the display text; SensorConfigDynamic checks for PPV
     * to choose units and to show the range.
     */
    public enum OutputParameter {
        NO_OUTPUT(0x00, "No output"),
        MTVV(0x01, "MTVV (Wm weight)"),
        PPV(0x02, "PPV"),
        UNKNOWN(0x03, ""); // Reserved value, never returned by fromValue or fromName

        private final int value;
        private final String name;

        OutputParameter(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public static OutputParameter fromValue(int value) {
            for (OutputParameter output : values()) {
                // The second test excludes UNKNOWN even though its code 0x03 would match, so
                // fromValue(3) throws.
                if (output.value == value && output.value != UNKNOWN.value) {
                    return output;
                }
            }
            throw new IllegalArgumentException("Invalid output parameter: " + value);
        }

        public static OutputParameter fromName(String name) {
            for (OutputParameter output : values()) {
                // A null name compares unequal to every constant and throws; the empty string,
                // UNKNOWN's name, throws as well.
                if (output.name.equals(name) && !output.equals(UNKNOWN)) {
                    return output;
                }
            }
            throw new IllegalArgumentException("Invalid output parameter: " + name);
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
