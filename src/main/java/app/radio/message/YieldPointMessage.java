/*
 * Builds a sensor-type message for the YIELDPOINT sensor, with no fields beyond those the
 * superclass writes.
 */
package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigNode;

public class YieldPointMessage extends SensorTypeMessage {

    public static final DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.YIELDPOINT;

    public YieldPointMessage () {
        super(sensorType);
    }
}
