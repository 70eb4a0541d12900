/*
 * Declares the Inc360 alarm node contract: generic node operations plus a calibration request.
 */
package com.brivano.ls.lib.nodes.inc360alarm;

import com.brivano.ls.lib.nodes.NodeGenerics;

import app.dig.message.Inc360CalibrationMessage;

import io.reactivex.rxjava3.core.Single;

public interface Inc360Alarm extends NodeGenerics<SensorConfigInc360Alarm>
{
    Single<Inc360CalibrationMessage> getCalibration();
}
