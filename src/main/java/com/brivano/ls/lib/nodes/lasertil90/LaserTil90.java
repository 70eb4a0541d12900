/*
 * Contract for the laser-with-tilt node: generic node operations typed on its own config, laser
 * pointing, and a calibration read.
 */
package com.brivano.ls.lib.nodes.lasertil90;

import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.laser.Laser;

import app.dig.message.Inc360CalibrationMessage;

import io.reactivex.rxjava3.core.Single;

public interface LaserTil90 extends NodeGenerics<SensorConfigLaserTil90>, Laser {

    Single<Inc360CalibrationMessage> getCalibration(); // Get Inc360 calibration

}
