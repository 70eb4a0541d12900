/*
 * Starts the sensor type message (id 145) with the sensor type code byte and two zero 4-bit
 * fields; the sensor subclasses append their own fields after these two bytes.
 */
package app.radio.message;

import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class SensorTypeMessage extends BaseMessage {
    public SensorTypeMessage(final DigNode.TypeOfSensor sensorType) {
        super(145);
        try {
            writer.writeInt(true, 8, sensorType.getCode());
            writer.writeInt(true, 4, 0);
            writer.writeInt(true, 4, 0);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
