/*
 * Generic node contract typed on the Pico node's own configuration.
 */
package com.brivano.ls.lib.nodes.pnode;

import com.brivano.ls.lib.nodes.NodeGenerics;

public interface Pico extends NodeGenerics<SensorConfigPico> {
}
