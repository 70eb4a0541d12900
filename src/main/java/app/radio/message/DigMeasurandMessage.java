/*
 * Builds a sensor-type message for the MEASURAND_SAAV sensor. After the superclass constructor has
 * run, it appends 4 reserved bits, a 4-bit protocol, 1 reserved bit and a 7-bit segment count, 16
 * bits in all.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class DigMeasurandMessage extends SensorTypeMessage {

    public static final DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.MEASURAND_SAAV;


    public DigMeasurandMessage(DigMeasurandConfig cfg) {

        super(sensorType);

        // A null config is rejected only after super has run, but before any field is written.
        if(cfg == null) throw new LsRuntimeException("Error while creating the message");

        try {
            writer.writeInt(true, 4, 0); // reserved: 4
            writer.writeInt(true, 4, cfg.getProtocol()); // protocol: 4
            writer.writeInt(true, 1, 0); // reserved: 1
            // The segment count must fit in 7 bits, 0 to 127.
            writer.writeInt(true, 7, cfg.getNumberOfSegments()); // stored_segments: 7

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
