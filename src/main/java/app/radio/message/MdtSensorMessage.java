/*
 * Appends one byte after the sensor type header for the MDT sensor: seven spare bits followed by
 * the sampling-enabled flag.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigMdtConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class MdtSensorMessage extends SensorTypeMessage {
    public final static DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.MDT;


    public MdtSensorMessage(final DigMdtConfig config) {
        super(sensorType);

        // A null config throws before the sampling byte is written.
        if (config == null) {
            throw new LsRuntimeException("Error while creating the message");
        }

        try {
            writer.writeInt(true, 7, 0);
            final boolean enabled;
            enabled = config.isSamplingEnabled();
            writer.writeInt(true, 1, enabled ? 1 : 0);
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
