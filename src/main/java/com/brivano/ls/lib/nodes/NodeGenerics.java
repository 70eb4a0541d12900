package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Interface for nodes that hold a typed sensor configuration.
 *
 * @param <S> A {@link SensorConfig} implementation.
 */
public interface NodeGenerics<S extends SensorConfig> extends Node {

    /**
     * Obtain the sensor configuration of the node.
     *
     * @return A single holding the node's sensor configuration instance.
     */
    Single<S> getSensorConfig();

    /**
     * Obtain the node configuration instance of the node.
     *
     * @return A single holding the node configuration instance.
     */
    Single<NodeConfig<S>> getNodeConfig();

    /**
     * Apply a new node sensor configuration to the node.
     *
     * @param config A new sensor configuration instance.
     */
    Completable applySensorConfig(S config);

    /**
     * Work to run once a detected node instance is created, before it is handed out: the check
     * that the app supports the node's firmware (resetSensors).
     *
     * @return A completable for the node's start-up work.
     */
    default Completable getCreationObservable() {
        return resetSensors();
    }
}
