/*
 * Appends Geosense RST settings after the sensor type header. The first byte holds the delay flag,
 * the 1-bit protocol code and a 6-bit channel count. Then come 28 bits per channel (a spare bit
 * and a 27-bit address), padded to a byte boundary.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigNode;
import com.brivano.ls.lib.nodes.dig.DigRstGeosenseConfig;

import java.io.IOException;

public class GeosenseRstSensorMessage extends SensorTypeMessage {

    public final static DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.GEOSENSE_RST_ASCII;

    public GeosenseRstSensorMessage(final DigRstGeosenseConfig config) {
        super(sensorType);
        if (config == null) {
            throw new LsRuntimeException("Error while creating the message");
        }
        try {
            // delay enabled
            writer.writeInt(true, 1, config.isRstDelayEnabled() ? 1 : 0);
            // Mode
            writer.writeInt(true, 1, config.getProtocol().getCode());
            // numSensorsToWrite
            writer.writeInt(true, 6, config.getNumberOfChannels());
            // Addresses are read by index, so the addresses list needs at least
            // getNumberOfChannels entries.
            for (int i = 0; i < config.getNumberOfChannels(); i++) {
                // Spare
                writer.writeInt(true, 1, 0);
                writer.writeInt(true, 27, config.getAddressesList().get(i));

            }
            // Each channel takes 3.5 bytes, so an odd count ends mid-byte; for example, one
            // channel uses 28 bits plus 4 padding bits, four bytes.
            if (config.getNumberOfChannels() > 0 && config.getNumberOfChannels() % 2 != 0) {
                //extra padding so it ends at byte boundary
                writer.writeInt(true, 4, 0);
            }

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
