/*
 * Ties digital node handling to NodeGenerics with DigSensorConfig as its type argument, and
 * declares nothing of its own.
 */
package com.brivano.ls.lib.nodes.dig;

import com.brivano.ls.lib.nodes.NodeGenerics;

public interface Dig extends NodeGenerics<DigSensorConfig> {

}
