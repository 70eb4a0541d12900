package com.brivano.ls.lib.nodes.analog;

import com.brivano.ls.lib.nodes.NodeGenerics;

/**
 * Interface for the Analog node, typed with its sensor configuration.
 */
public interface Analog extends NodeGenerics<SensorConfigAnalog> {}
