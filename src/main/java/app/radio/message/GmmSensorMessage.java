/*
 * Appends generic Modbus serial settings after the sensor type header: a 24-bit baud rate, then
 * one byte each for data bits, parity, stop bits and sensor count, then one byte per address.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import java.io.IOException;

public class GmmSensorMessage extends SensorTypeMessage {

    public final static DigNode.TypeOfSensor sensorType = DigNode.TypeOfSensor.GMM;

    public GmmSensorMessage(final DigGenericModbusConfig config) {
        super(sensorType);

        if (config == null) {
            throw new LsRuntimeException("Error while creating the message");
        }

        try {
            // A 24-bit field holds baud rates up to 16777215.
            writer.writeInt(true, 24, config.getModbusBaudRate());
            writer.writeInt(true, 8, config.getDataBits());
            writer.writeInt(true, 8, config.getParity());
            writer.writeInt(true, 8, config.getStopBits());
            final int numSensors;
            numSensors = config.getNumberOfSensors();
            writer.writeInt(true, 8, numSensors);

            // How many address bytes get written depends on the size of getAddressList,
            // independently of the count byte written above.
            for (final int addr : config.getAddressList()) {
                for (int i = 0; i < 1; i++) {
                    writer.writeInt(true, 8, addr);
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
