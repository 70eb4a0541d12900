/*
 * Fixes the sensor type to YIELDPOINT, with a single-sensor limit.
 */
package com.brivano.ls.lib.nodes.dig;

public class DigYieldpointConfig {

    public static final int YIELDPOINT_MAX_SENSORS = 1;

    private final DigNode.TypeOfSensor typeOfSensor = DigNode.TypeOfSensor.YIELDPOINT;

}
