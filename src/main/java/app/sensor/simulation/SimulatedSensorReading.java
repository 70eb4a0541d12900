/*
 * Wraps a simulated sub-message chosen by the configured sensor type. The constructor switches on
 * the type's enum ordinal and stores the matching simulated payload in the inherited
 * subtypeMessage field. getTimestamp is computed on each call rather than stored.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;

import app.dig.message.OutReadingDigMessage;

import java.time.ZonedDateTime;

/**
 * Simulated sensor reading depending the type of sensor in {@link DigSensorConfig}
 */

public class SimulatedSensorReading extends OutReadingDigMessage {
    public SimulatedSensorReading(int version, int id, DigSensorConfig modbusConfig) {
        super(version, id);

        // Selected by the position of the configured sensor type
        switch (modbusConfig.getTypeOfSensor().ordinal()){
            case 0:
                subtypeMessage = new PairSampleNode(modbusConfig);
                break;
            case 1:
                subtypeMessage = new SimulatedRangeReadings(modbusConfig);
                break;
            case 2:
                subtypeMessage = new ConfigTemplate();
                break;
            case 3:
                subtypeMessage = new SimulatedLoadCellReadings(modbusConfig);
                break;
            case 4:
                subtypeMessage = new AxisSampleNode(modbusConfig);
                break;
            case 5:
                // No simulated subtype for this sensor type
                break;
            case 6:
                subtypeMessage = new ModbusSimulatedDevice(modbusConfig);
                break;
            case 7:
                subtypeMessage = new SensorTemplate();
                break;
            default:
                throw new LsParsingException("Invalid type of sensor");
        }
    }

    @Override
    public ZonedDateTime getTimestamp() {
        // Returns the current time in the system default zone at each call, unlike the other
        // simulated messages, which fix a UTC time at construction.
        return ZonedDateTime.now();
    }

}
