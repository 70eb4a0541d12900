/*
 * Simulated INC15 node whose config, readings and calibration are built afresh on each request
 * from its latency and model code. Its sensor count and polling interval are both fixed at 10.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.inc15.Inc15;
import com.brivano.ls.lib.nodes.inc15.SensorConfigInc15;

import app.dig.message.DigReadings;
import app.dig.message.Inc15CalibrationMessage;
import app.sensor.simulation.CalibrationSet;
import app.sensor.simulation.SimulatedInc15Message;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class FakeInc15Node extends FakeNode<SensorConfigInc15> implements Inc15 {

	public FakeInc15Node() {
		// 73 becomes the value returned by getModelCode.
		super(73);
	}


	@Override
	public NodeType getNodeType() {
		return NodeType.LS_G6_INC15;
	}

	@Override
	public Single<SensorConfigInc15> getSensorConfig() {
		// A new default config is built on every call; the node keeps no config between calls.
		SensorConfigInc15 inc15Config = new SensorConfigInc15();

		return Single.just(inc15Config);
	}

	@Override
	public Completable applySensorConfig(SensorConfigInc15 sensorConfig) {
		SensorConfigInc15 inc15Config = sensorConfig;

		return Completable.complete();
	}

	@Override
	public Single<Integer> getSensorCount() {
		// LS G6 INC15
		return Single.just(10);
	}

	@Override
	public DigReadings createReading() {
		// The argument order here is latency first, then model code, which is the reverse of
		// DigSensorNode.
		return new SimulatedInc15Message((int) getLatency(), getModelCode());
	}

	@Override
	public Single<Inc15CalibrationMessage> getCalibration() {
		return Single.just( new CalibrationSet((int)getLatency(), getModelCode()) );
	}

	@Override
	public Single<Integer> getPollingInterval() {
		return Single.just(10);
	}
}
