package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.laser.Laser;
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;
import com.brivano.ls.lib.nodes.laser.SensorConfigLaser;

import app.dig.message.DigReadings;
import app.sensor.simulation.SimulatedLaserMessage;

/**
 * Simulated laser node with no stored configuration. Config and pointing calls return without
 * changing anything.
 */
public class LaserNode2 extends FakeNode implements Laser {

    public LaserNode2() {
        super(0x4C);
    }

    @Override public NodeType getNodeType() {
        return NodeType.LS_G6_LASER;
    }

    @Override public i.a.a.b.j_2<Integer> getSensorCount() {
        return i.a.a.b.j_2.j(15);
    }

    @Override public i.a.a.b.j_2<Integer> getPollingInterval() {
        return i.a.a.b.j_2.j(10);
    }

    @Override public DigReadings createReading() {
        return new SimulatedLaserMessage((int)nodeId, type);
    }

    /**
     * Builds a new default SensorConfigLaser on every call, so applied configs never show up here.
     */
    @Override public i.a.a.b.j_2<SensorConfigLaser> getSensorConfig() {
        SensorConfigLaser sensorConfigLaser = new SensorConfigLaser();
        return new i.a.a.f.e.c.l_2<>(sensorConfigLaser);
    }

    @Override
    public i.a.a.b.b applySensorConfig(SensorConfig cfg) {
        // The cast rejects other config types with ClassCastException. An accepted config is then
        // dropped.
        SensorConfigLaser laserConfig = (SensorConfigLaser) cfg;
        return i.a.a.f.e.a.d.a;
    }

    /**
     * Pointing requests complete without any timing or state change.
     */
    @Override
    public i.a.a.b.b startPointing(LaserBaseNode.PointingModeTimes pointingModeTimes) {
        return i.a.a.f.e.a.d.a;
    }

    @Override
    public i.a.a.b.b startPointingIndefinitely() {
        return i.a.a.f.e.a.d.a;
    }
}
