/*
 * Declares the VW node contract: the generic node operations over SensorConfigVW plus a one-shot
 * request for magnitude readings.
 */
package com.brivano.ls.lib.nodes.vw;

import com.brivano.ls.lib.nodes.NodeGenerics;

import app.dig.message.OutVWMagnitudeDataMessage;

import io.reactivex.rxjava3.core.Single;

public interface VW extends NodeGenerics<SensorConfigVW>
{
    Single<OutVWMagnitudeDataMessage> streamReadings();
}
