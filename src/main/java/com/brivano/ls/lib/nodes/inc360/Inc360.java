/*
 * Declares the Inc360 node contract: generic node operations plus a request for the node's
 * calibration.
 */
package com.brivano.ls.lib.nodes.inc360;

import com.brivano.ls.lib.nodes.NodeGenerics;

import app.dig.message.Inc360CalibrationMessage;

import io.reactivex.rxjava3.core.Single;

public interface Inc360 extends NodeGenerics<SensorConfigInc360>
{
    Single<Inc360CalibrationMessage> getCalibration();
}
