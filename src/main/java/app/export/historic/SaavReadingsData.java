/*
 * Produces Measurand SAAV readings as a quoted, fixed-layout table for one node. The constructor
 * keeps node, gateway and model for the intro row that SensorHistoricData builds. It also rejects
 * mixed sensor types and sets channelCount to the widest message. getHeaders emits 14 fixed
 * headers, then three acceleration headers per channel, then one temperature header per channel.
 * getValues fills the same layout from an OutReadingDigMeasurandMessage and pads with "0" up to
 * channelCount.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;

import app.dig.message.OutReadingDigMeasurandMessage;
import app.dig.message.OutReadingDigMessage;

import app.model.texts.TextFields;

import java.util.ArrayList;
import java.util.List;

public class SaavReadingsData extends SensorDataWriter
{
    public final long nodeId;
    public final long gatewayId;
    public final String model;
    /**
     * Largest totalSegments over all messages; both the acceleration block and the temperature
     * block are padded to this width.
     */
    public int channelCount = 0;

    public SaavReadingsData(List<OutReadingDigMessage> messageList, long nodeId, long gatewayId, String model)
    {
        this.nodeId = nodeId;
        this.gatewayId = gatewayId;
        this.model = model;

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
    }

    @Override
    public String[] getHeaders()
    {
        List<String> headers = new ArrayList<>();
        // Each header includes literal double quotes around its name.
        headers.add("\"RECORD\"");
        headers.add("\"AIA\"");
        headers.add("\"SERIAL_NUMS\"");
        headers.add("\"SAA1_LP_MODE\"");
        headers.add("\"LOGGER_DIAGNOSTICS_INDICATOR\"");
        headers.add("\"LOGGER_VOLTAGE\"");
        headers.add("\"SAA_DIAGNOSTICS_INDICATOR\"");
        headers.add("\"SAA1_TOP_VOLTAGE\"");
        headers.add("\"SAA1_TOP_CURRENT\"");
        headers.add("\"SAA1_TOP_TEMPERATURE\"");
        headers.add("\"SAA_ERRORS_INDICATOR\"");
        headers.add("\"NUM_COM_ERRORS\"");
        headers.add("\"NUM_CRC_ERRORS\"");
        headers.add("\"SAA_DATA_INDICATOR\"");
        // For channelCount 2 this adds six ACC headers, (1,1) through (2,3), then two TEMP
        // headers, 22 headers in total.
        for (int i = 1; i <= channelCount; i++)
        {
            headers.add("\"SAA1_ACC_VALUES(" + i + ",1)\"");
            headers.add("\"SAA1_ACC_VALUES(" + i + ",2)\"");
            headers.add("\"SAA1_ACC_VALUES(" + i + ",3)\"");
        }
        for (int i = 1; i <= channelCount; i++)
        {
            headers.add("\"SAA1_TEMP_VALUES(" + i + ")\"");
        }

        return headers.toArray(new String[0]);
    }

    @Override
    public String[] getValues(OutReadingDigMessage message)
    {
        OutReadingDigMeasurandMessage sensorData = ((OutReadingDigMeasurandMessage) message.subtypeMessage);
        int channels = sensorData.totalSegments;
        // Sized by this message's totalSegments; every row of segmentsData writes one slot, so the
        // rows across all segments must not exceed that count.
        String[] temperaturesValues = new String[channels];
        List<String> values = new ArrayList<>();
        // A general-error message yields an empty array rather than a padded row.
        if (!sensorData.isGeneralError)
        {
            values.add("0"); // Always 0

            // The second cell is 128 when lpProtocolFlag equals the LP protocol code and 200
            // otherwise.
            if (sensorData.lpProtocolFlag == DigMeasurandConfig.MeasurandProtocol.LP.getCode())
            {
                values.add("128");
            }
            else
            {
                values.add("200");
            }

            values.add(sensorData.firstSegmentSn.description);
            values.add(Integer.toString(sensorData.lpProtocolFlag));

            // The remaining fixed cells follow the header order: L, logger voltage 0, T, top
            // voltage and top current (each "0" when null), top temperature 0, E, two error counts
            // of 0, and D, making 14 fixed cells with those above.
            values.add("\"L\"");
            values.add("0");
            values.add("\"T\"");

            String voltage = sensorData.saaTopVoltage.description;
            if (voltage != null)
            {
                values.add(voltage);
            }
            else
            {
                values.add("0");
            }

            String current = sensorData.saaTopCurrent.description;
            if (current != null)
            {
                values.add(current);
            }
            else
            {
                values.add("0");
            }

            values.add("0");
            values.add("\"E\"");
            values.add("0");
            values.add("0");
            values.add("\"D\"");

            // Example: channelCount 4 and a message with 3 segments and 3 rows give 14 fixed
            // cells, 9 acceleration cells, 3 padded acceleration cells, 3 temperatures and 1
            // padded temperature, 30 cells matching the 30 headers.
            int l = 0;

            // Temperatures are collected while the acceleration cells are written, because the
            // temperature block comes after all acceleration columns.
            for (TextFields[][] segment : sensorData.segmentsData)
            {
                for (int i = 0; i < segment.length; i++)
                {
                    // Index 0 holds the temperature, indexes 1 to 3 the acceleration values
                    temperaturesValues[l++] = segment[i][0].description;
                    for (int j = 0; j < 3; j++)
                    {
                        if (segment[i][j + 1].description != null)
                        {
                            values.add(segment[i][j + 1].description);
                        }
                        else
                        {
                            values.add("0");
                        }
                    }
                }
            }

            // l counts the rows actually written, so each missing channel up to channelCount gets
            // three "0" acceleration cells.
            for (int i = l; i < channelCount; i++)
            {
                for (int j = 0; j < 3; j++)
                {
                    values.add("0");
                }
            }

            // Temperatures cover this message's segments; a slot with a null description, or one
            // never filled, is written as "0".
            for (int i = 0; i < channels; i++)
            {
                if (temperaturesValues[i] == null)
                {
                    values.add("0");
                }
                else
                {
                    values.add(temperaturesValues[i]);
                }
            }

            // Pads temperatures with "0" for each segment from channels up to channelCount.
            for (int i = channels; i < channelCount; i++)
            {
                values.add("0");
            }
        }

        return values.toArray(new String[0]);

    }

    @Override
    public String getReadingsName()
    {
        return "Measurand-SAAV-readings";
    }
}
