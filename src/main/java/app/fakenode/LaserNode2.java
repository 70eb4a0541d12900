/*
 * Simulated laser node with no mutable state. Counts, interval and readings are fixed or freshly
 * built, config apply and pointing requests complete immediately, and getSensorConfig always hands
 * back a new default SensorConfigLaser.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.laser.Laser;
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;
import com.brivano.ls.lib.nodes.laser.SensorConfigLaser;

import app.dig.message.DigReadings;
import app.sensor.simulation.SimulatedLaserMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class LaserNode2 extends FakeNode<SensorConfigLaser> implements Laser {

    public LaserNode2() {
        super(0x4C);
    }

    @Override public NodeType getNodeType() {
        return NodeType.LS_G6_LASER;
    }

    @Override public Single<Integer> getSensorCount() {
        return Single.just(15);
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override public DigReadings createReading() {
        return new SimulatedLaserMessage((int)nodeId, type);
    }

    /**
     * Builds a fresh default object on each call, so a config passed to applySensorConfig is never
     * reflected back here.
     */
    @Override public Single<SensorConfigLaser> getSensorConfig() {
        SensorConfigLaser sensorConfigLaser = new SensorConfigLaser();
        return Single.just(sensorConfigLaser);
    }

    @Override
    public Completable applySensorConfig(SensorConfigLaser cfg) {
        // Discards cfg; the Completable completes without touching node state.
        SensorConfigLaser laserConfig = cfg;
        return Completable.complete();
    }

    /**
     * Neither pointing mode simulates any timing; both complete immediately whatever times are
     * requested.
     */
    @Override
    public Completable startPointing(LaserBaseNode.PointingModeTimes pointingModeTimes) {
        return Completable.complete();
    }

    @Override
    public Completable startPointingIndefinitely() {
        return Completable.complete();
    }
}
