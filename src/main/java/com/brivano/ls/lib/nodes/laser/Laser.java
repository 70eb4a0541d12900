/*
 * Asynchronous laser pointing commands, either untimed or for a chosen preset time mode.
 */
package com.brivano.ls.lib.nodes.laser;

import io.reactivex.rxjava3.core.Completable;

public interface Laser {
    Completable startPointingIndefinitely();
    Completable startPointing(LaserBaseNode.PointingModeTimes timeMode);

}
