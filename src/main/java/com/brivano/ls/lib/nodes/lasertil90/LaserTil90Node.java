/*
 * A laser node that also reports tilt on three axes. Config is read by asking the node for its
 * channel config and mapping the TiltMessage reply through Tilt90ConfigMapper. Applying a config
 * sends the laser, tilt and per-axis flags in one LaserTiltMessage and checks the reply with
 * Tilt90OkMapper. Pointing comes from LaserBaseNode, while sensor count and polling interval are
 * fixed numbers.
 */
package com.brivano.ls.lib.nodes.lasertil90;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;

import app.node.mapping.tilt90.Tilt90ConfigMapper;
import app.node.mapping.tilt90.Tilt90OkMapper;
import app.node.session.RequestContext;
import app.dig.message.Inc360CalibrationMessage;
import app.dig.message.LaserTiltReadingMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.TiltMessage;
import app.radio.message.ConfigMessage;
import app.radio.message.LaserTiltMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class LaserTil90Node extends LaserBaseNode<SensorConfigLaserTil90, LaserTiltReadingMessage>
        implements LaserTil90 {

    private static final NodeType nodeType = NodeType.LS_G6_LASER_TIL90;


    /**
     * Keys of SensorConfigLaserTil90.enabledTiltChannels, and applySensorConfig reads all three.
     */
    public enum TiltChannels {
        AXIS_X,
        AXIS_Y,
        AXIS_Z,
    }

    private final static int MIN_SAMPLING_RATE_TIME_SEC = 10;
    private final static int MAX_TAKE_READING_TIME_SEC = 15;
    public final static int DEFAULT_VALUE = 0;

    public LaserTil90Node(int nodeId, long uid) {
        super(LaserTiltReadingMessage.class, nodeId, uid);
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public Single<SensorConfigLaserTil90> getSensorConfig() {
        // Requests the LASERTIL90_CH_CONFIG config, naming TiltMessage as the reply type, and
        // converts that reply into the config object.
        return requestReply(TiltMessage.class, ConfigMessage.ConfigType.LASERTIL90_CH_CONFIG)
                .map(Tilt90ConfigMapper.INSTANCE);
    }

    @Override
    public Single<Integer> getSensorCount() {
        return Single.just(MAX_TAKE_READING_TIME_SEC);
    }

    @Override
    public Single<Inc360CalibrationMessage> getCalibration() {
        return requestReply(Inc360CalibrationMessage.class, ConfigMessage.ConfigType.INC360_CALIBRATION);
    }

    @Override
    public Single<Integer> getPollingInterval() {
        return Single.just(MIN_SAMPLING_RATE_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigLaserTil90 newSensorConfig) {
        SensorConfigLaserTil90 sensorConfigTil90 = newSensorConfig;

        // Only OutResponseMessage replies are accepted for this request. Unlike startPointing, no
        // explicit timeout is passed here.
        RequestContext requestContext = new RequestContext(nodeId);
        requestContext.types.add(OutResponseMessage.class);

        // Axis flags come from Map.get, so an axis missing from the map is sent as null. A null
        // enabledTiltChannels throws NullPointerException here.
        return
        getNodeConnection().request(new LaserTiltMessage(sensorConfigTil90.isLaserEnabled,
                sensorConfigTil90.isTiltEnabled,
                sensorConfigTil90.enabledTiltChannels.get(TiltChannels.AXIS_X),
                sensorConfigTil90.enabledTiltChannels.get(TiltChannels.AXIS_Y),
                sensorConfigTil90.enabledTiltChannels.get(TiltChannels.AXIS_Z)),
                requestContext
        )
        .flatMapCompletable(new Tilt90OkMapper(this));
    }
}
