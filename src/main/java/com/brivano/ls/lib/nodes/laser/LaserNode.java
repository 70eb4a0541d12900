/*
 * A laser node with no configurable settings. Its config is a fresh empty SensorConfigLaser and
 * applying a config sends nothing. The count and interval queries return fixed numbers without
 * contacting the node.
 */
package com.brivano.ls.lib.nodes.laser;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.LaserReadingsMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

public class LaserNode extends LaserBaseNode
{

    private final static NodeType nodeType = NodeType.LS_G6_LASER;
    private final static int MIN_SAMPLING_RATE_TIME_SEC = 10;
    private final static int MAX_TAKE_READING_TIME_SEC = 15;

    public LaserNode(int nodeId, long uid) {
        super(LaserReadingsMessage.class, nodeId, uid);
    }

    /**
     * Already completed, so subscribers finish at once with no node traffic.
     */
    public Completable getCompletedTask() {
        return Completable.complete();
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public Single<SensorConfigLaser> getSensorConfig() {
        return Single.just(new SensorConfigLaser());
    }


    @Override
    public Single<Integer> getSensorCount() {
        // Fixed answer of 15, independent of any node reply; getPollingInterval likewise always
        // gives 10.
        return Single.just(MAX_TAKE_READING_TIME_SEC);
    }


    @Override
    public Single<Integer> getPollingInterval() {
        return Single.just(MIN_SAMPLING_RATE_TIME_SEC);
    }


    @Override
    public Completable applySensorConfig(SensorConfig newSensorConfig) {
        // The cast throws ClassCastException for any config that is not a SensorConfigLaser,
        // before the completed result is returned.
        SensorConfigLaser sensorConfigLaser = (SensorConfigLaser) newSensorConfig;

        // No configuration is sent to this node
        return getCompletedTask();
    }

}
