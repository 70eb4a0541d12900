/*
 * Writes legacy Sisgeo tilt readings for one logger as three columns per channel. The constructor
 * rejects mixed sensor types and takes channelCount as the largest getTotalSegments() of the
 * messages. getHeaders names Temp, Aaxis and Baxis columns per channel, and getValues reads each
 * message's LegacyTiltSensor readings in that same three-cell order.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.LegacyTiltSensor;
import app.dig.message.OutReadingDigMessage;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class ReadingsData extends SensorDataWriter
{

    public final long loggerId;
    public int channelCount = 0;

    public ReadingsData(List<OutReadingDigMessage> messageList, long loggerId)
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
        // Channels are numbered from 1, so channelCount 2 gives six headers ending in -Ch1 and
        // -Ch2.
        for (int i = 1; i <= channelCount; i++)
        {
            headers.add("Temp-" + loggerId + "-Ch" + i);
            headers.add("Aaxis-" + loggerId + "-Ch" + i);
            headers.add("Baxis-" + loggerId + "-Ch" + i);
        }

        return headers.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage message)
    {
        List<String> values = new ArrayList<>();
        LegacyTiltSensor sensorData = (LegacyTiltSensor) message.subtypeMessage;

        // Loops over the message's own count, not channelCount, so a message with fewer readings
        // emits fewer cells.
        for (int i = 0; i < sensorData.count; i++)
        {
            // minimum is written with 1 decimal and maximum with 4; a null field becomes
            // LegacyTiltSensor.errorLabel rather than a blank.
            if (sensorData.readings.get(i).minimum != null)
            {
                values.add(NumberFormatter.format(sensorData.readings.get(i).minimum, 1));
            }
            else
            {
                values.add(LegacyTiltSensor.errorLabel);
            }

            if (sensorData.readings.get(i).maximum != null)
            {
                values.add(NumberFormatter.format(sensorData.readings.get(i).maximum, 4));
            }
            else
            {
                values.add(LegacyTiltSensor.errorLabel);
            }

            // A disabled reading leaves its third cell blank even when average is set; an enabled
            // reading with a null average shows errorLabel.
            if (sensorData.readings.get(i).enabled)
            {
                if (sensorData.readings.get(i).average != null)
                {
                    values.add(NumberFormatter.format(sensorData.readings.get(i).average, 4));
                }
                else
                {
                    values.add(LegacyTiltSensor.errorLabel);
                }
            }
            else
            {
                values.add("");
            }
        }
        return values.toArray(new String[0]);
    }

    @Override
    public String getReadingsName()
    {
        return "readings";
    }
}
