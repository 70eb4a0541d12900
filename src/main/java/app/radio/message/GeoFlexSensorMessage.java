/*
 * Appends GeoFlex settings after the sensor type header that SensorTypeMessage writes. The fixed
 * part fills four bytes: 2 spare bits and a 6-bit sensor count, a 3-bit model, 2 spare bits and
 * one enable bit each for the X, Y and Z axes, then a 16-bit data wait time. A 12-bit address per
 * sensor follows, padded to a whole byte.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigGeoFlexConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class GeoFlexSensorMessage extends SensorTypeMessage {
    public final static DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.DGSI_GEOFLEX;

    public GeoFlexSensorMessage(final DigGeoFlexConfig config) {
        super(sensorType);

        // A null config is rejected before any field is read.
        if (config == null) {throw new LsRuntimeException("Error while creating the message");}
        try {
            // Spare
            writer.writeInt(true, 2, 0);
            // numSensorsToWrite
            writer.writeInt(true, 6, config.getNumberOfSensors());
            // model
            writer.writeInt(true, 3, config.getModel().getCode());
            // spare
            writer.writeInt(true, 2, 0);
            // AxisMask
            writer.writeInt(true, 1, config.getAxisEnableMap().get(DigGeoFlexConfig.AxisId.AXIS_X) ? 1 : 0);
            // Axis flags are unboxed straight from the map, so a missing axis entry throws
            // NullPointerException.
            writer.writeInt(true, 1, config.getAxisEnableMap().get(DigGeoFlexConfig.AxisId.AXIS_Y) ? 1 : 0);
            writer.writeInt(true, 1, config.getAxisEnableMap().get(DigGeoFlexConfig.AxisId.AXIS_Z) ? 1 : 0);
            // WaitReceiveTime
            writer.writeInt(true, 16, config.getDataWaitTime());
            // sensor addresses
            for (int i = 0; i < config.getNumberOfSensors(); i++) {
                // The address list needs at least getNumberOfSensors entries, or get(i) throws
                // IndexOutOfBoundsException.
                writer.writeInt(true, 12, config.getAddressList().get(i));
            }
            // Two 12-bit addresses fill exactly three bytes, so only an odd count leaves half a
            // byte open; for example, 3 sensors take 36 bits plus 4 padding bits, 5 bytes.
            if (config.getNumberOfSensors() > 0 && config.getNumberOfSensors() % 2 != 0) {
                //extra padding so it ends at byte boundary
                writer.writeInt(true, 4, 0);
            }

        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
