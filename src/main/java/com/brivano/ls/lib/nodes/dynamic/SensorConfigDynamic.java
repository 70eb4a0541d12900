/*
 * Wraps a DynamicConfig so it can be handled as a sensor configuration, and renders it as readable
 * multi-line text.
 */
package com.brivano.ls.lib.nodes.dynamic;

import com.brivano.ls.lib.config.SensorConfigBase;

public class SensorConfigDynamic extends SensorConfigBase {

    public static final String CONFIG_NAME = "ConfigDynamic";

    public DynamicConfig dynamicConfig;

    public SensorConfigDynamic(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    @Override
    public String getSensorType() {
        // The defaults cover non-PPV outputs: no range line and dB units. With PPV, RANGE4G and a
        // threshold of 2.5, the text gains the line "Dynamic range: 0–60 mm/s" and ends with "2.5
        // mm/s".
        String dynamicRange = "";
        String units = " dB";
        if (dynamicConfig.getOutputParameter().equals(DynamicConfig.OutputParameter.PPV)) {
            dynamicRange = "\nDynamic range: " + dynamicConfig.getDynamicRange().getName();
            units = " mm/s";
        }
        return "Output parameter: " + dynamicConfig.getOutputParameter().getName() +
                dynamicRange +
                "\nTransmission threshold: " + dynamicConfig.getTransmissionThreshold() +
                units;
    }

    @Override
    public String toString() {
        return "SensorConfigDynamic{" +
                "dynamicConfig=" + dynamicConfig +
                '}';
    }

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}
