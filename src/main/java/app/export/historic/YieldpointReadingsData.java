/*
 * Writes Yieldpoint readings for one logger as a single sensor block. The constructor rejects
 * mixed sensor types. getHeaders takes its width from YieldpointMessage.channelLimit: serial
 * number, data loss, then channelLimit channel columns. getValues emits a row of that width from
 * the message's YieldpointMessage and scales tilt and displacement values by their decimals.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.OutReadingDigMessage;
import app.dig.message.YieldpointMessage;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class YieldpointReadingsData extends SensorDataWriter
{

    public final long loggerId;
    public int channelCount = 0;

    public YieldpointReadingsData(List<OutReadingDigMessage> messageList, long loggerId)
    {
        if (messageList.stream()
                       .map(SensorTypeFunction.INSTANCE)
                       .distinct()
                       .count() > 1)
        {
            throw new LsRuntimeException("Message list has different type of sensors");
        }

        for (int i = 0; i < messageList.size(); i++)
        {
            int auxChannelCount = messageList.get(i).getTotalSegments();
            channelCount = Math.max(channelCount, auxChannelCount);
        }

        this.loggerId = loggerId;
    }

    @Override
    public String[] getHeaders()
    {
        final int numberZero = 0;
        List<String> headers = new ArrayList<>();
        // There are 2 + channelLimit headers, all naming only Sensor1, whatever the messages'
        // segment counts.
        headers.add("SerialNumber-" + loggerId);
        headers.add("DataLoss-" + loggerId);
        for (int i = numberZero; i < YieldpointMessage.channelLimit; i++)
        {
            int auxChannel = i + 1;
            headers.add("Sensor1-" + loggerId + "-" + "Ch" + auxChannel);
        }

        return headers.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage message)
    {
        List<String> values = new ArrayList<>();
        YieldpointMessage sensorData = ((YieldpointMessage) message.subtypeMessage);
        YieldpointMessage.YieldpointReading sensorReading = sensorData.source;
        // With no sensors the row is 2 + channelLimit blanks, the same width as the header.
        if (sensorData.sensors.size() == 0)
        {
            values.add("");
            values.add("");
            for (int i = 1; i <= YieldpointMessage.channelLimit; i++)
            {
                values.add("");
            }
        }
        else
        {
            // The serial number comes from sensorData.source, which is read before the size check
            // but used only in this branch.
            values.add(String.valueOf(sensorReading.serialNumber));
            for (int i = 0; i < sensorData.sensors.size(); i++)
            {
                // Each sensor adds a flag cell, a tilt cell and channelLimit − 1 displacement
                // cells, so one sensor plus the serial number matches the header width.
                values.add(sensorData.sensors.get(i).flag ? "1" : "0");
                if (sensorData.sensors.get(i).id != null)
                {
                    // intValue() truncates before the scaling to tenths; for example id 57 is
                    // written as 5.7.
                    double tiltValue = sensorData.sensors.get(i).id.intValue();
                    final int numberOfDecimals = 1;
                    values.add(NumberFormatter.format(tiltValue / 10d, numberOfDecimals));
                }
                else
                {
                    values.add("");
                }
                for (int j = 0; j < sensorData.sensors.get(i).timestamps.size(); j++)
                {
                    String value;
                    if (sensorData.sensors.get(i).timestamps.get(j) != null)
                    {
                        long auxValue = sensorData.sensors.get(i).timestamps.get(j).longValue();
                        int numberOfDecimals = sensorData.decimals;
                        // Raw values are divided by 10^decimals and printed with that many digits;
                        // with decimals 2, a raw 12345 becomes 123.45.
                        double displacementValue = auxValue / Math.pow(10, numberOfDecimals);
                        value = NumberFormatter.format(displacementValue, numberOfDecimals);
                    }
                    else
                    {
                        value = "";
                    }

                    values.add(value);
                }
                // Pads with blanks until there are channelLimit − 1 cells; a sensor already at or
                // above that length gets none.
                for (int j = sensorData.sensors.get(i).timestamps.size(); j < YieldpointMessage.channelLimit - 1; j++)
                {

                    values.add("");
                }
            }
        }

        return values.toArray(new String[0]);

    }

    @Override
    public String getReadingsName()
    {
        return "Yieldpoint-readings";
    }
}
