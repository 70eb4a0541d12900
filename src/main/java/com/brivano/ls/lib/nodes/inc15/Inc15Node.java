/*
 * Represents an Inc15 node on top of BaseNode, which is given Inc15ReadingMessage as the reading
 * type along with the node id and serial. getSensorConfig builds its configuration locally.
 * getCalibration is the one call here that talks to the node, through the base class's
 * requestReply.
 */
package com.brivano.ls.lib.nodes.inc15;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.radio.message.ConfigMessage;
import app.dig.message.Inc15CalibrationMessage;
import app.dig.message.Inc15ReadingMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;

public class Inc15Node extends BaseNode<SensorConfigInc15> implements Inc15
{
    private static final NodeType nodeType = NodeType.LS_G6_INC15;

    private static final int MAX_TAKE_READING_TIME_SEC = 10;
    private static final int MIN_SAMPLING_RATE_TIME_SEC = 10;


    public Inc15Node(int nodeId, long nodeSerial)
    {
        super(Inc15ReadingMessage.class, nodeId, nodeSerial);
    }

    /***
     * Returns an empty task for this node. Empty task does nothing.
     *
     * Applying this task should never cause an exception, since it does nothing.
     *
     * @return Empty task {@link Completable} .
     */
    public Completable createEmptyTask()
    {
        // CompletableEmpty is RxJava's shared completable that signals completion as soon as it is
        // subscribed, so every call returns the same instance.
        return CompletableEmpty.INSTANCE;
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
    public Single<SensorConfigInc15> getSensorConfig()
    {
        // Built locally rather than requested from the node; SensorConfigInc15 holds no settings,
        // so a new default instance is the whole config.
        SensorConfigInc15 sensorConfigInc15 = new SensorConfigInc15();

        return new SingleJust<>(sensorConfigInc15);
    }


    @Override
    public Single<Integer> getSensorCount()
    {
        return Single.just(10);
    }

    @Override
    public Single<Inc15CalibrationMessage> getCalibration()
    {
        // Sends an INC_CALIBRATION config request and emits the reply typed as
        // Inc15CalibrationMessage.
        return requestReply(Inc15CalibrationMessage.class, ConfigMessage.ConfigType.INC_CALIBRATION);
    }

    @Override
    public Single<Integer> getPollingInterval()
    {
        // The polling interval reuses MAX_TAKE_READING_TIME_SEC, so callers get 10.
        return Single.just(MAX_TAKE_READING_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigInc15 sensorConfig)
    {
        SensorConfigInc15 sensorConfigInc15 = sensorConfig;

        return createEmptyTask();
    }

}
