/*
 * Exports DIG sensor readings by choosing one SensorDataWriter per sensor type in the constructor
 * and delegating headers, data type and data columns to it. The constructor validates the model,
 * rejects empty or mixed-type lists and fixes sensorType from the first message. Every later
 * override switches on that type. MEASURAND_SAAV gets its own dat format, quoting, intro row, and
 * a timestamp-first header and row, while other types fall back to the HistoricData defaults.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.dig.message.OutReadingDigMessage;
import app.dig.message.TimedMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class SensorHistoricData extends HistoricData
{

    /**
     * Taken from the first message; every message shares it, because the constructor rejects lists
     * with more than one distinct type.
     */
    public final DigNode.TypeOfSensor sensorType;
    /**
     * Set once by the constructor's switch; the headers, values and readings name of every export
     * come from it.
     */
    public SensorDataWriter dataWriter;

    public SensorHistoricData(List<OutReadingDigMessage> messageList, long nodeId, long gatewayId, String model)
    {
        super(messageList, nodeId, gatewayId, model);

        if (!NodeType.LS_G6_DIG.hasModelName(model))
        {
            throw new LsRuntimeException("Can't build historic data for " + SensorHistoricData.class.getSimpleName() +
                    "for node type" + model + ".");
        }

        if (messageList.size() == 0)
        {
            throw new LsRuntimeException("Empty message list");
        }

        // More than one distinct typeOfSensor value means mixed sensors; rejecting that ensures
        // the type read from the first message describes the whole list.
        if (messageList.stream()
                       .map(SensorTypeFunction.INSTANCE)
                       .distinct()
                       .count() > 1)
        {
            throw new LsRuntimeException("Message list has different type of sensors");
        }

        this.sensorType = messageList.get(0).typeOfSensor;
        // The null check must come before the switch, since switching on a null enum throws
        // NullPointerException instead of the parsing exception.
        if (sensorType == null)
        {
            throw new LsParsingException("Invalid type of sensor");
        }

        switch (sensorType)
        {
            case GEOSENSE_RST_ASCII:
                dataWriter = new ChannelAxisHistoricData(messageList, nodeId);
                break;

            case SISGEO_LEGACY:
                dataWriter = new ReadingsData(messageList, nodeId);
                break;

            case MDT:
                dataWriter = new MdtReadingsData(messageList, nodeId);
                break;

            case SISGEO_V3:
                dataWriter = new SisgeoV3ReadingsData(messageList, nodeId);
                break;

            case DGSI_GEOFLEX:
                dataWriter = new AxisSensorHistoricData(messageList, nodeId);
                break;

            // This class rejects GMM messages, as it does any type without a case.
            case GMM:
                throw new LsParsingException("Invalid type of sensor");

            case MEASURAND_SAAV:
                dataWriter = new SaavReadingsData(messageList, nodeId, gatewayId, model);
                break;

            case YIELDPOINT:
                dataWriter = new YieldpointReadingsData(messageList, nodeId);
                break;

            default:
                throw new LsParsingException("Invalid type of sensor");
        }

    }

    @Override
    public String[] dataHeaders()
    {
        return dataWriter.getHeaders();
    }

    @Override
    public String[] buildHeader()
    {
        // For MEASURAND_SAAV the header is a quoted TIMESTAMP cell followed by the writer's
        // headers instead of the superclass header; SISGEO_V3 and every other type use
        // super.buildHeader().
        switch (sensorType)
        {
            case MEASURAND_SAAV:
                SaavReadingsData saavWriter = (SaavReadingsData) dataWriter;
                return ArrayUtils.addAll(new String[]{"\"TIMESTAMP\""}, saavWriter.getHeaders());
            case SISGEO_V3:
                return super.buildHeader();
            default:
                return super.buildHeader();
        }
    }

    @Override
    public String fileFormat()
    {
        // Only MEASURAND_SAAV exports as dat; every other type, including unlisted ones, falls
        // through to csv.
        switch (sensorType)
        {
            case MEASURAND_SAAV:
                return "dat";
            case SISGEO_V3:
            case MDT:
            case DGSI_GEOFLEX:
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_LEGACY:
            case YIELDPOINT:
            default:
                return "csv";
        }
    }

    @Override
    public String dataType()
    {
        return dataWriter.getReadingsName();
    }

    @Override
    public char escapeChar()
    {
        // For MEASURAND_SAAV, whose cells carry their own double quotes, the NUL character is
        // returned instead of a double quote.
        switch (sensorType)
        {
            case MEASURAND_SAAV:
                return '\0';
            case SISGEO_V3:
            case MDT:
            case DGSI_GEOFLEX:
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_LEGACY:
            case YIELDPOINT:
            default:
                return '"';
        }
    }

    @Override
    public char quoteChar()
    {
        // Matches escapeChar: NUL for MEASURAND_SAAV and a double quote for every other type.
        switch (sensorType)
        {
            case MEASURAND_SAAV:
                return '\0';
            case SISGEO_V3:
            case MDT:
            case DGSI_GEOFLEX:
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_LEGACY:
            case YIELDPOINT:
            default:
                return '"';
        }
    }

    @Override
    public List<String[]> buildIntro()
    {
        switch (sensorType)
        {
            // The SAAV intro is one row of quoted labels paired with the node id, the gateway id
            // and the quoted model; the Hw version, Fw version and location values are left blank.
            case MEASURAND_SAAV:
                SaavReadingsData saavWriter = (SaavReadingsData) dataWriter;
                List<String[]> intro = new ArrayList<>();
                intro.add(new String[]{"\"TOACI1\"", "\"Datalogger\"", "\"Node ID\"", Long.toString(saavWriter.nodeId),
                        "\"Gateway ID\"", Long.toString(saavWriter.gatewayId), "\"Model\"",
                        "\"" + saavWriter.model + "\"", "\"Hw version\"", "", "\"Fw version\"", "",
                        "\"Location Lat\"", "", "\"Location Lon\"", ""});
                return intro;
            case SISGEO_V3:
            case MDT:
            case DGSI_GEOFLEX:
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_LEGACY:
            case YIELDPOINT:
            default:
                return super.buildIntro();
        }
    }

    @Override
    public String[] formatRow(TimedMessage timedMessage)
    {
        OutReadingDigMessage message = (OutReadingDigMessage) timedMessage;
        switch (sensorType)
        {
            case MEASURAND_SAAV:
                // The timestamp is shifted to the inherited timezone, formatted with
                // DATE_TIME_FORMAT and wrapped in double quotes to match the SAAV TIMESTAMP
                // header.
                String timestamp = message.getTimestamp()
                                          .withZoneSameInstant(timezone)
                                          .format(DATE_TIME_FORMAT);
                String stringTimestamp = '"' + timestamp + '"';
                String[] dataRow = dataWriter.getValues(message);
                return ArrayUtils.addAll(new String[]{stringTimestamp}, dataRow);

            case SISGEO_V3:
            case MDT:
            case DGSI_GEOFLEX:
            case GMM:
            case GEOSENSE_RST_ASCII:
            case SISGEO_LEGACY:
            case YIELDPOINT:
            default:
                return super.formatRow(message);
        }

    }

    @Override
    public String[] dataColumns(TimedMessage timedMessage)
    {
        OutReadingDigMessage message = (OutReadingDigMessage) timedMessage;
        // Delegates to the writer chosen in the constructor; the cast fails for anything other
        // than an OutReadingDigMessage.
        return dataWriter.getValues(message);
    }

}
