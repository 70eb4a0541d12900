package app.sensor.simulation;

import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.models.gmm.GenericModbusSensor;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.OutDigGmmMessage;
import app.fakenode.FakeNode;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Generator of simulated GMM DIG payloads.
 */
public class DigSensorNode extends OutDigGmmMessage {
    public DigSensorNode(int nodeId, int prCode, DigSensorConfig digSensorConfig) {
        super(nodeId, prCode);

        this.sensorsList = new ArrayList<>();

        ArrayList<String> calculatedData = new ArrayList<>();

        // We read the generic modbus schema to know how many frames mock data we need to add

        GenericModbusCfgsManager modbusManager = GenericModbusCfgsManager.getInstance();
        // configId is assigned before getBaseConfig(configId) so that lookup uses this sensor's
        // config.
        this.configId = digSensorConfig.getGenericModbusConfigId();

        // totalSensors comes from getNumberOfSensors, but the number of sensors added follows the
        // address list size, so the two can differ.
        this.totalSensors = digSensorConfig.getGenericModbusConfig().getNumberOfSensors();
        // Each sensor with an address gets one converted value per frame of the base config.
        int framesCount = modbusManager.getBaseConfig(configId).getChannelsCfg().length;

        if (digSensorConfig.getGenericModbusConfig().getAddressList().size() == 0) {
            // No addresses: a single sensor without data
            this.sensorsList.add(new GenericModbusSensor(0, false, new ArrayList<>(calculatedData), true));
        } else {
            // All the sensors
            for (int i = 0; i < digSensorConfig.getGenericModbusConfig().getAddressList().size(); i++) {
                for (int j = 0; j < framesCount; j++) {

                    // Get converted values from rawData (generated randomly)
                    int rawValue = FakeNode.random.nextInt(50);
                    // Frame numbers passed to the formatter are 1-based (j + 1). Raw values are in
                    // 0..49.
                    String convertedValue = modbusManager.formatConvertedValue(digSensorConfig.getGenericModbusConfigId(), j + 1, rawValue);
                    calculatedData.add(convertedValue);
                }

                // Sensor indices are 1-based. A copy of calculatedData is passed, so clearing the
                // list afterwards leaves this sensor's data intact.
                this.sensorsList.add(new GenericModbusSensor(i + 1, true, new ArrayList<>(calculatedData), false));

                // Cleared so the next sensor starts with an empty list.
                calculatedData.clear();
            }
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return ZonedDateTime.now();
    }
}
