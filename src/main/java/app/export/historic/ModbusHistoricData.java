/*
 * Builds export columns for generic Modbus messages from a single configuration resolved through
 * GenericModbusCfgsManager. The constructor validates the node model, the message list and the
 * config. It then caches the config, readingsName from the config's CSV filename and sensorCount
 * from its maximum sensors. dataHeaders walks sensorCount × configured channels, and dataColumns
 * walks the message's sensors × the same channel count.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgBase;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.models.gmm.GenericModbusSensor;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.OutDigGmmMessage;
import app.dig.message.TimedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds historic data for generic Modbus sensor messages.
 */
public class ModbusHistoricData extends HistoricData
{

    public final String readingsName;
    public final int configId;
    public final GenericModbusCfgsManager configsManager;
    public final int sensorCount;
    public final GenericModbusCfgBase config;

    public ModbusHistoricData(List<OutDigGmmMessage> messageList, long nodeId, long gatewayId, String model)
    {
        super(messageList, nodeId, gatewayId, model);
        // The checks run after the superclass constructor, which Java requires to come first, in
        // this order: model, empty list, then a single distinct FieldHExtractor value across all
        // messages.
        if (!NodeType.LS_G6_DIG.hasModelName(model))
        {
            throw new LsRuntimeException("Can't build historic data for " + ModbusHistoricData.class.getSimpleName() +
                    "for node type" + model + ".");
        }

        if (messageList.size() == 0)
        {
            throw new LsRuntimeException("Empty message list");
        }

        if (messageList.stream()
                       .map(FieldHExtractor.INSTANCE)
                       .distinct()
                       .count() > 1)
        {
            throw new LsRuntimeException("Message list has different config IDs");
        }

        // Index 0 exists here because an empty list has already been rejected.
        this.configId = messageList.get(0).configId;
        configsManager = GenericModbusCfgsManager.getInstance();
        config = configsManager.getBaseConfig(configId);
        // A config id unknown to the manager ends construction here, before readingsName or
        // sensorCount are read from a null config.
        if (config == null)
        {
            throw new LsRuntimeException("Config id is not correct");
        }
        readingsName = config.getCsvFilename();

        sensorCount = configsManager.getBaseConfig(configId).getMaxSensors();
    }

    @Override
    public String[] dataHeaders()
    {
        List<String> headers = new ArrayList<>();

        // Header names are 1-based per sensor; with sensorCount 2 and channels labelled X and Y in
        // unit mm this gives Sensor1-<nodeId>-X-mm, Sensor1-<nodeId>-Y-mm, then the same pair for
        // Sensor2, four headers.
        for (int i = 0; i < sensorCount; i++)
        {
            for (int chNum = 0; chNum < config.getChannelsCfg().length; chNum++)
            {
                headers.add("Sensor" + (i + 1) + "-" + nodeId + "-" +
                                        config.getChannelsCfg()[chNum].getLabel() + "-" + config.getChannelsCfg()[chNum].getUnit());
            }
        }
        return headers.toArray(new String[0]);
    }

    @Override
    public String dataType()
    {
        return readingsName;
    }

    @Override
    public String[] dataColumns(TimedMessage timedMessage)
    {
        OutDigGmmMessage message = (OutDigGmmMessage) timedMessage;
        // The channel count comes from the config, not from the sensor's list, so each sensor
        // contributes exactly that many cells.
        int channelCount = configsManager.getBaseConfig(configId).getChannelsCfg().length;

        List<String> values = new ArrayList<>();
        for (GenericModbusSensor sensor : message.sensorsList)
        {
            for (int i = 0; i < channelCount; i++)
            {
                // A sensor with null channel values still fills its channelCount slots with
                // blanks, so later sensors keep their positions.
                if (sensor.getChannelsValues() != null)
                {
                    values.add(sensor.getChannelsValues().get(i));
                }
                else
                {
                    values.add("");
                }
            }
        }

        return values.toArray(new String[0]);
    }

}
