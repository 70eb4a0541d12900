/*
 * Drives an Inc360 alarm node, which is given Inc360AlarmMessage2 as its reading type and is
 * configured with an Inc360AlarmConfig. Reading the config requests the alarm channel config,
 * extracts an Inc360AlarmConfig with Inc360StatusExtractor and wraps it. Applying a config sends
 * it inside an outgoing Inc360AlarmMessage and turns the reply into a Completable with
 * Inc360OkMapper. The node also supplies its own regional radio settings and a longer polling
 * interval than Inc15Node and Inc360Node.
 */
package com.brivano.ls.lib.nodes.inc360alarm;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.session.RequestContext;
import app.radio.message.ConfigMessage;
import app.radio.message.Inc360AlarmMessage;
import app.dig.message.Inc360AlarmMessage2;
import app.dig.message.Inc360CalibrationMessage;
import app.dig.message.OutResponseMessage;
import app.node.mapping.inc360.Inc360OkMapper;
import app.node.mapping.inc360.Inc360StatusExtractor;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class Inc360AlarmNode extends BaseNode<SensorConfigInc360Alarm> implements Inc360Alarm
{
    private static final NodeType nodeType = NodeType.LS_G6_INC360_ALARM;

    private static final int MAX_TAKE_READING_TIME_SEC = 10;

    private static final boolean DEFAULT_ADR_ENABLED = false;
    private static final int DEFAULT_SF = 7;
    /**
     * 30 * 60 = 1800; getPollingInterval returns this value rather than MAX_TAKE_READING_TIME_SEC.
     */
    private final static int MIN_SAMPLING_RATE_TIME_SEC = 30 * 60;


    public Inc360AlarmNode(int nodeId, long nodeSerial)
    {
        super(Inc360AlarmMessage2.class, nodeId, nodeSerial);
    }


    @Override
    public NodeType getNodeType()
    {
        return nodeType;
    }

    @Override
    public Single<SensorConfigInc360Alarm> getSensorConfig()
    {
        // The fully qualified app.dig Inc360AlarmMessage is the reply type; the imported app.radio
        // Inc360AlarmMessage is what applySensorConfig sends.
        return requestReply(app.dig.message.Inc360AlarmMessage.class, ConfigMessage.ConfigType.INC360_ALARM_CH_CONFIG)
                .map(Inc360StatusExtractor.INSTANCE)
                .map(SensorConfigInc360Alarm::new);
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
    public RadioConfig getRegionRadioConfig(RadioRegionsConfigs.RadioRegion regionRadio)
    {
        // Starts from the region passed in and sets transmit power, spreading factor DEFAULT_SF
        // (7) and ADR off before building.
        RadioConfig.RadioConfigBuilder builder = new RadioConfig.RadioConfigBuilder(regionRadio);
        builder.txPower(15);
        builder.spreadingFactor(DEFAULT_SF);
        builder.adrEnabled(DEFAULT_ADR_ENABLED);
        return builder.build();
    }

    @Override
    public Single<Integer> getPollingInterval()
    {
        return Single.just(MIN_SAMPLING_RATE_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigInc360Alarm sensorConfig)
    {
        // A null sensorConfig throws NullPointerException here, before any request is made.
        Inc360AlarmConfig til90EConfig = sensorConfig.til90EConfig;

        RequestContext nodeSenderBuilder = new RequestContext((nodeId));
        nodeSenderBuilder.types.add(OutResponseMessage.class);

        return getNodeConnection().request(new Inc360AlarmMessage(til90EConfig), nodeSenderBuilder)
                .flatMapCompletable(new Inc360OkMapper(this));
    }

    public enum Axis
    {
        AXIS_X("Axis X"),
        AXIS_Y("Axis Y"),
        AXIS_Z("Axis Z");

        private final String label;

        Axis(String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }


}
