/*
 * Exports per-channel axis readings from digital messages. The constructor accepts only lists
 * whose messages map to at most one sensor type and takes sensorCount from the largest total
 * segment count. Headers give three columns per channel up to sensorCount. getValues casts each
 * message's subtype to OutDigGeosenseMessage and emits three cells per channel it holds.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.OutDigGeosenseMessage;
import app.dig.message.OutReadingDigMessage;

import java.util.ArrayList;
import java.util.List;

public class ChannelAxisHistoricData extends SensorDataWriter {


    public ChannelAxisHistoricData(List<OutReadingDigMessage> list, long nodeId) {
        boolean correctSensors = list.stream().map(SensorTypeFunction.INSTANCE).distinct().count() <= 1;
        if (!correctSensors) {
            throw new LsRuntimeException("Message list has different type of sensors");
        }
        for (int i =0 ; i < list.size(); i++){
            int current = list.get(i).getTotalSegments();
            sensorCount = Math.max(sensorCount,current);
        }
        this.nodeId = nodeId;
    }

    public final long nodeId;

    public int sensorCount = 0;

    @Override
    public String[] getHeaders() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sensorCount; i++){
            names.add("Temp-" + nodeId + "-Ch" + (i+1));
            names.add("Aaxis-" + nodeId + "-Ch" + (i+1));
            names.add("Baxis-" + nodeId + "-Ch" + (i+1));
        }
        return names.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage msg) {
        OutDigGeosenseMessage rst = (OutDigGeosenseMessage) msg.subtypeMessage;
        List<String> values = new ArrayList<>();
        // The row width follows the size of rst.channels, not sensorCount.
        for (int i = 0; i < rst.channels.size(); i++){
            // The index -1024 maps to ERROR_LABEL; otherwise the index is divided by 10 and shown
            // to one decimal.
            values.add(rst.channels.get(i).index != -1024 ? app.util.NumberFormatter.format((rst.channels.get(i).index / 10.0) ,1): OutDigGeosenseMessage.ERROR_LABEL);
            values.add(formatMicro(rst.channels.get(i).first));
            // A null second reading leaves the cell blank rather than going through formatMicro.
            values.add(rst.channels.get(i).second != null ? formatMicro(rst.channels.get(i).second) : "");
        }

        return values.toArray(new String[0]);
    }

    /**
     * The value -262144 is a sentinel that gives ERROR_LABEL; otherwise the raw value is scaled by
     * 1/10000 to four decimals, so 12345 becomes 1.2345.
     */
    public final String formatMicro(int rawData){
        return rawData != -262144 ? app.util.NumberFormatter.format(rawData / 10000.0 , 4): OutDigGeosenseMessage.ERROR_LABEL;
    }

    @Override
    public String getReadingsName() {
        return "readings";
    }

}
