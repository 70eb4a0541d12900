package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.inc15.Inc15;
import com.brivano.ls.lib.nodes.inc15.SensorConfigInc15;

import app.dig.message.DigReadings;
import app.dig.message.Inc15CalibrationMessage;
import app.sensor.simulation.CalibrationSet;
import app.sensor.simulation.SimulatedInc15Message;

import i.a.a.b.b;
import i.a.a.b.j_2;
import i.a.a.f.e.a.d;
import i.a.a.f.e.c.l_2;

public class FakeInc15Node extends FakeNode<SensorConfigInc15> implements Inc15 {

	public FakeInc15Node() {
		// 73 becomes the value returned by getRetryCount.
		super(73);
	}


	@Override
	public NodeType getNodeType() {
		return NodeType.LS_G6_INC15;
	}

	@Override
	public j_2<SensorConfigInc15> getSensorConfig() {
		// Returns a fresh default config on every call.
		SensorConfigInc15 inc15Config = new SensorConfigInc15();

		return new l_2<>(inc15Config);
	}

	@Override
	public b applySensorConfig(SensorConfig sensorConfig) {
		// The cast throws ClassCastException for any config that is not SensorConfigInc15.
		SensorConfigInc15 inc15Config = (SensorConfigInc15) sensorConfig;

		return d.a;
	}

	@Override
	public j_2<Integer> getSensorCount() {
		// LS G6 INC15
		return j_2.j(10);
	}

	@Override
	public DigReadings createReading() {
		// The argument order is node id and then type, the reverse of the Dig and dynamic
		// readings.
		return new SimulatedInc15Message((int) getLatency(), getRetryCount());
	}

	@Override
	public j_2<Inc15CalibrationMessage> getCalibration() {
		return new l_2<>( new CalibrationSet((int)getLatency(), getRetryCount()) );
	}

	@Override
	public j_2<Integer> getPollingInterval() {
		return j_2.j(10);
	}
}
