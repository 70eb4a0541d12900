/*
 * Declares the Inc15 node contract: the generic node operations plus a single-shot calibration
 * fetch.
 */
package com.brivano.ls.lib.nodes.inc15;

import com.brivano.ls.lib.nodes.NodeGenerics;

import app.dig.message.Inc15CalibrationMessage;

import io.reactivex.rxjava3.core.Single;

public interface Inc15 extends NodeGenerics<SensorConfigInc15>
{
    Single<Inc15CalibrationMessage> getCalibration();
}
