package com.brivano.ls.lib.nodes.vw;

import com.brivano.ls.lib.nodes.NodeGenerics;

import app.dig.message.OutVWMagnitudeDataMessage;

import i.a.a.b.j_2;

public interface VW extends NodeGenerics<SensorConfigVW>
{
    /**
     * In VWNode, each call sends a new raw-sample request.
     */
    j_2<OutVWMagnitudeDataMessage> streamReadings();
}
