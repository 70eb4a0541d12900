package com.brivano.ls.lib.nodes.dynamic;

import com.brivano.ls.lib.nodes.NodeGenerics;

/**
 * Node whose sensor configuration is a SensorConfigDynamic; it adds nothing to NodeGenerics.
 */
public interface Dynamic extends NodeGenerics<SensorConfigDynamic>
{
}
