package com.brivano.ls.lib.nodes.laser;

import i.a.a.b.b;

/**
 * Pointing commands shared by every laser-equipped node type.
 */
public interface Laser {
    b startPointingIndefinitely();
    b startPointing(LaserBaseNode.PointingModeTimes timeMode);

}
