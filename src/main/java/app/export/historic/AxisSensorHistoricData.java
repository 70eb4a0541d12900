/*
 * Writes IPI readings from digital messages through SensorDataWriter. The constructor requires
 * that all messages map to at most one distinct sensor type, and it sets sensorCount to the
 * largest total segment count across the list. getHeaders emits four columns per sensor up to
 * sensorCount. getValues reads the GeoflexSensorData entries of one message and emits four cells
 * per entry, so the header must be built from the same message list as the rows.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.GeoflexSensorData;
import app.dig.message.OutReadingDigMessage;
import app.model.ids.NodeSlots;

import java.util.ArrayList;
import java.util.List;

public class AxisSensorHistoricData extends SensorDataWriter {


    public AxisSensorHistoricData(List<OutReadingDigMessage> list, long nodeId) {
        // An empty list has zero distinct types and passes this check.
        boolean correctSensors = list.stream().map(SensorTypeFunction.INSTANCE).distinct().count() <= 1;
        if (!correctSensors) {
            throw new LsRuntimeException("Message list has different type of sensors");
        }
        // For example, segment totals of 3, 5 and 4 give a sensorCount of 5; an empty list leaves
        // it at 0.
        for (int i =0 ; i < list.size(); i++){
            int current = list.get(i).getTotalSegments();
            sensorCount = Math.max(sensorCount,current);
        }
        this.nodeId = nodeId;
    }

    public final long nodeId;
    public int sensorCount =0;


    @Override
    public String[] getHeaders() {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= sensorCount; i++){
            names.add("Sensor" + i+"-" + nodeId+"-Temp-DegreesC");
            names.add("Sensor" + i+"-" + nodeId+"-Xaxis-MmM");
            names.add("Sensor" + i+"-" + nodeId+"-Yaxis-MmM");
            names.add("Sensor" + i+"-" + nodeId+"-Zaxis-MmM");
        }
        return names.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage msg) {
        List<String> values = new ArrayList<>();
        // A zero sensorCount means getHeaders produced no columns, and the row likewise gets no
        // value cells.
        if(sensorCount != 0){

        for (NodeSlots slot : ((GeoflexSensorData)msg.subtypeMessage).entries){

            // The value -1024 is compared as a sentinel and gives an empty cell; otherwise, for
            // example, an index of 235 becomes 23.5 formatted to one decimal.
            values.add(slot.index != -1024 ? app.util.NumberFormatter.format(slot.index/10.0,1):"");
            values.add(GeoflexSensorData.formatValue(slot.first));
            values.add(GeoflexSensorData.formatValue(slot.second));
            values.add(GeoflexSensorData.formatValue(slot.third));
        }
        }else{
            for(int i = 0; i < sensorCount; i++){
                for(int k =0; k < 4; k++){
                    values.add("");
                }
            }
        }

        return values.toArray(new String[0]);
    }

    @Override
    public String getReadingsName() {
        return "IPI-readings";
    }

}
