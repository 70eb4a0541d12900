/*
 * Turns MDT sensor-list readings into cells for one logger. The constructor rejects mixed sensor
 * types and sizes the header from the widest message. getHeaders emits eight columns per sensor.
 * getValues flattens each DigMdtSensorList entry into a name, an enabled flag and fixed-width
 * scaled readings. Headers depend only on channelCount and loggerId.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.dig.message.DigMdtSensorList;
import app.dig.message.OutReadingDigMessage;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class MdtReadingsData extends SensorDataWriter
{

    public final long loggerId;
    /**
     * Largest getTotalSegments() across the constructor's messages; it stays 0 for an empty list,
     * which then yields no headers.
     */
    public int channelCount = 0;

    public MdtReadingsData(List<OutReadingDigMessage> messageList, long loggerId)
    {
        // Mapping each message to its typeOfSensor and counting distinct values rejects any list
        // that mixes two or more sensor types; an empty list passes.
        if (messageList.stream()
                       .map(SensorTypeFunction.INSTANCE)
                       .distinct()
                       .count() > 1)
        {
            throw new LsRuntimeException("Message list has different type of sensors");
        }

        this.loggerId = loggerId;
        for (int i = 0; i < messageList.size(); i++)
        {
            int auxChannelCount = messageList.get(i).getTotalSegments();
            channelCount = Math.max(channelCount, auxChannelCount);
        }
    }

    @Override
    public String[] getHeaders()
    {
        int i = 0;
        List<String> headers = new ArrayList<>();
        // Sensor numbers in headers are 1-based: channelCount 2 gives a Sensor1 block and a
        // Sensor2 block, 16 headers in all.
        while (i < channelCount)
        {
            int j = i + 1;
            headers.add("Sensor" + j + "-SerialNumber-" + loggerId);
            headers.add("Sensor" + j + "-initialReadingSet-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA1mm-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA2mm-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA3mm-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA4mm-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA5mm-" + loggerId);
            headers.add("Sensor" + j + "-DeltaA6mm-" + loggerId);
            i++;
        }

        return headers.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage message)
    {
        List<String> values = new ArrayList<>();
        DigMdtSensorList sensorData = ((DigMdtSensorList) message.subtypeMessage);
        // Each entry yields two label cells plus at least defaultLimit reading cells: a null
        // values list gives all blanks, and a shorter list is padded with blanks.
        for (int j = 0; j < sensorData.entries.size(); j++)
        {
            if (sensorData.entries.get(j).values == null)
            {
                values.add("");
                values.add("");
                for (int i = 0; i < DigMdtSensorList.defaultLimit; i++)
                {
                    values.add("");
                }
            }
            else
            {
                values.add(sensorData.entries.get(j).name);
                values.add(sensorData.entries.get(j).enabled ? "1" : "0");
                for (int i = 0; i < sensorData.entries.get(j).values.size(); i++)
                {
                    // intValue() drops any fraction before the division by 1e3; for example a raw
                    // 12345 becomes 12.345 with three decimals.
                    double mm = sensorData.entries.get(j).values.get(i).intValue();
                    // -1048576 marks an invalid reading
                    boolean validReading = mm != -1.048576E6;
                    final int numberOfDecimals = 3;
                    String res = validReading ? NumberFormatter.format(mm / 1e3,
                                                                  numberOfDecimals
                                              ) : DigMdtSensorList.errorLabel;
                    values.add(String.valueOf(res));
                }
                // Starts at the entry's own reading count, so nothing is added once values.size()
                // reaches defaultLimit.
                for (int i = sensorData.entries.get(j).values.size(); i < DigMdtSensorList.defaultLimit; i++)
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
        return "MDT-readings";
    }
}
