/*
 * Drives an Inc360 node whose configurable state is which of the three axes are enabled. Reading
 * the config asks the node for its channel config reply and converts it to a SensorConfigInc360.
 * Applying one packs the X, Y and Z flags into an outgoing Inc360ConfigMessage, sends it over the
 * node connection and turns the reply into a Completable. Calibration is fetched through the base
 * class's requestReply.
 */
package com.brivano.ls.lib.nodes.inc360;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.session.RequestContext;
import app.radio.message.ConfigMessage;
import app.radio.message.Inc360ConfigMessage;
import app.dig.message.Inc360CalibrationMessage;
import app.dig.message.Inc360Message;
import app.dig.message.OutResponseMessage;
import app.node.inc360.Inc360EnabledChannelsGetter;
import app.node.inc360.Inc360NodeSender;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class Inc360Node extends BaseNode<SensorConfigInc360> implements Inc360
{
    private static final NodeType nodeType = NodeType.LS_G6_INC360;

    private static final int MAX_TAKE_READING_TIME_SEC = 10;
    private static final int MIN_SAMPLING_RATE_TIME_SEC = 10;


    public Inc360Node(int nodeId, long nodeSerial)
    {
        super(Inc360Message.class, nodeId, nodeSerial);
    }


    @Override
    public NodeType getNodeType()
    {
        return nodeType;
    }

    /***
     * @return Inc Sensor config.
     */
    @Override
    public Single<SensorConfigInc360> getSensorConfig()
    {
        // The fully qualified app.dig Inc360ConfigMessage is the reply type, distinct from the
        // imported app.radio one sent by applySensorConfig; the getter must yield an EnumMap of
        // Channel to Boolean for the constructor reference to compile.
        return requestReply(app.dig.message.Inc360ConfigMessage.class, ConfigMessage.ConfigType.INC360_CH_CONFIG)
                .map(Inc360EnabledChannelsGetter.INSTANCE)
                .map(SensorConfigInc360::new);
    }


    @Override
    public Single<Integer> getSensorCount()
    {
        return Single.just(10);
    }

    @Override
    public Single<Inc360CalibrationMessage> getCalibration()
    {
        return requestReply(Inc360CalibrationMessage.class, ConfigMessage.ConfigType.INC360_CALIBRATION);
    }

    @Override
    public Single<Integer> getPollingInterval()
    {
        return Single.just(MAX_TAKE_READING_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigInc360 sensorConfig)
    {
        SensorConfigInc360 sensorConfigInc360 = sensorConfig;

        // The context targets this node's id and lists OutResponseMessage among its types before
        // the request goes out.
        RequestContext nodeSenderBuilder = new RequestContext((nodeId));
        nodeSenderBuilder.types.add(OutResponseMessage.class);

        // Map.get returns null for any axis missing from enabledChannels, so the map is expected
        // to hold all three axes.
        Inc360ConfigMessage inc360ConfigBody = new Inc360ConfigMessage(
                sensorConfigInc360.enabledChannels.get(Channel.AXIS_X),
                sensorConfigInc360.enabledChannels.get(Channel.AXIS_Y),
                sensorConfigInc360.enabledChannels.get(Channel.AXIS_Z));

        return getNodeConnection().request(inc360ConfigBody, nodeSenderBuilder)
                .flatMapCompletable(new Inc360NodeSender(this));
    }



    public enum Channel
    {
        AXIS_X, AXIS_Y, AXIS_Z;
    }
}
