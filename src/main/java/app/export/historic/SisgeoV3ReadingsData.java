/*
 * Writes Sisgeo V3 chain readings for one logger. The constructor rejects mixed sensor types and
 * takes channelCount from the widest message. getHeaders emits three unit labels and then, per
 * sensor, a temperature column and DEFAULT_CHANNEL_COUNT channel columns. getValues fills the same
 * shape from each message's SisgeoV3Chain readings, using blanks for missing sensors, temperatures
 * and samples.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.OutReadingDigMessage;
import app.dig.message.SisgeoV3Chain;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class SisgeoV3ReadingsData extends SensorDataWriter
{

    public final long loggerId;
    public int channelCount = 0;

    public SisgeoV3ReadingsData(List<OutReadingDigMessage> messageList, long loggerId)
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
        List<String> headers = new ArrayList<>();
        // With channelCount 0 no headers are produced at all, not even the three label columns.
        boolean noChannels = channelCount == 0;
        if (!noChannels)
        {
            headers.add("Model");
            headers.add("Physical unit");
            headers.add("Auxiliary unit");
            // For channelCount 2 this gives Sensor1-<id>-Temp and Sensor1-<id>-Ch1 through ChN,
            // then the same for Sensor2, where N is DEFAULT_CHANNEL_COUNT.
            for (int i = 1; i <= this.channelCount; i++)
            {
                headers.add("Sensor" + i + "-" + loggerId + "-Temp");
                for (int j = 1; j <= SisgeoV3Chain.DEFAULT_CHANNEL_COUNT; j++)
                {
                    headers.add("Sensor" + i + "-" + loggerId + "-Ch" + j);
                }
            }
        }
        return headers.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage message)
    {
        List<String> values = new ArrayList<>();
        int totalChannelCount = SisgeoV3Chain.DEFAULT_CHANNEL_COUNT;
        SisgeoV3Chain sensorData = ((SisgeoV3Chain) message.subtypeMessage);

        // A chain with zero sensors is written as three blank labels plus channelCount ×
        // (1 + DEFAULT_CHANNEL_COUNT) blank cells.
        boolean hasData = sensorData.sensorCount != 0;
        if (hasData)
        {
            values.add(sensorData.modelName);
            values.add(sensorData.physicalUnitName);
            values.add(sensorData.auxiliaryUnitName);
            // Iterates the chain's readings list, so the number of sensor blocks follows the
            // message rather than channelCount.
            for (int i = 0; i < sensorData.readings.size(); i++)
            {
                int maxChannelValues = sensorData.readings.get(i).count;
                if (maxChannelValues != 0)
                {
                    // The temperature cell comes from start with one decimal; a null start leaves
                    // it blank.
                    if (sensorData.readings.get(i).start != null)
                    {
                        double temp = sensorData.readings.get(i).start.doubleValue();
                        final int numberOfDecimals = 1;
                        values.add(NumberFormatter.format(temp, numberOfDecimals));
                    }
                    else
                    {
                        values.add("");
                    }
                    // maxChannelValues becomes count + DEFAULT_STEP and marks where blank padding
                    // begins; the sample loop below still runs over count alone.
                    maxChannelValues += SisgeoV3Chain.DEFAULT_STEP;
                    for (int j = 0; j < sensorData.readings.get(i).count; j++)
                    {
                        // Null samples stay blank; other samples go through
                        // SisgeoV3Chain.formatNumber rather than NumberFormatter.
                        if (sensorData.readings.get(i).samples.get(j) != null)
                        {
                            double value = sensorData.readings.get(i).samples.get(j).doubleValue();
                            values.add(SisgeoV3Chain.formatNumber(value));
                        }
                        else
                        {
                            values.add("");
                        }
                    }
                }
                // The upper bound is inclusive. A reading with count 0 leaves maxChannelValues at
                // 0 and gets DEFAULT_CHANNEL_COUNT + 1 blanks, covering its temperature and every
                // channel cell. Any other reading gets DEFAULT_CHANNEL_COUNT − count −
                // DEFAULT_STEP + 1 blanks.
                for (int j = maxChannelValues; j <= totalChannelCount; j++)
                {
                    values.add("");
                }
            }
        }
        else
        {
            values.add("");
            values.add("");
            values.add("");
            for (int i = 0; i < channelCount; i++)
            {
                values.add("");
                for (int j = 0; j < totalChannelCount; j++)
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
        return "SisgeoV3-readings";
    }
}
