/*
 * Turns SIPI reading messages from an analog node into CSV header and row cells, and relies on
 * HistoricData to add the leading timestamp column and sort the readings. The constructor fills
 * the base fields first and then throws if the model is not an LS_G6_ANALOG4 model name.
 * dataHeaders always gives two fixed columns plus three per sensor for 16 sensors. dataColumns
 * gives the same two fixed cells plus three cells for each entry in the reading's own sensorList.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.dig.message.OutReadingSipiMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

public class AnalogHistoricReadings extends HistoricData<OutReadingSipiMessage> {

    public AnalogHistoricReadings(List<OutReadingSipiMessage> readings, long nodeId, long gatewayId, String model) {
        super(readings, nodeId, gatewayId, model);
        // The check runs after super, so the base fields are already set when the exception is
        // thrown.
        if( !NodeType.LS_G6_ANALOG4.hasModelName(model) ) {
            throw new LsRuntimeException("Can't build historic data for " + AnalogHistoricReadings.class.getSimpleName() + "for node type" + model + ".");
        }
    }

    @Override
    public String[] dataHeaders() {
        final List<String> headers = new ArrayList<String>() {{
            add("SlopeIPI-ChainSensors");
            add("SlopeIPI-TypeSensors");
        }};
        // There are 16 sensors times 3 columns plus the 2 fixed ones, making 50 headers; for
        // example, nodeId 534 and sensor index 0 give "Temp-Raw-534-Sensor1".
        IntStream.range(0, 16).forEach(s -> {
            headers.add("Temp-Raw-" + nodeId + "-Sensor" + (s + 1));
            headers.add("Aaxis-Raw-" + nodeId + "-Sensor" + (s + 1));
            headers.add("Baxis-Raw-" + nodeId + "-Sensor" + (s + 1));
        });
        return headers.toArray(new String[0]);
    }

    @Override
    public String[] dataColumns(OutReadingSipiMessage reading) {
        final List<String> columns = new ArrayList<>();
        columns.add(reading.numSensors.toString());
        columns.add(reading.sensorType.getLabel());
        // The row width follows the size of sensorList, not the fixed 16 used in the headers.
        for (AnalogNode.SipiSensor sensor : reading.sensorList) {
            // A null temperature leaves an empty cell; otherwise the rounded value is cast to
            // String.
            columns.add((String) Optional.ofNullable(sensor.getTemperature())
                    .map(DoubleRounder.INSTANCE)
                    .orElse(""));
            columns.add((String) Optional.ofNullable(sensor.getAAxis())
                    .map(SixDecimalFunction.INSTANCE)
                    .orElse(""));
            columns.add((String) Optional.ofNullable(sensor.getBAxis())
                    .map(SixDecimalFormatFunction.INSTANCE)
                    .orElse(""));
        }
        return columns.toArray(new String[0]);
    }

    @Override
    public String dataType() {
        return "readings";
    }
}
