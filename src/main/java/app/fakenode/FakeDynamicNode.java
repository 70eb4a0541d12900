/*
 * Simulated node that holds one DynamicConfig and publishes it to the CurrentConfig singleton at
 * construction. Both sensor configs and readings are built from whichever DynamicConfig the field
 * holds at the time of the call.
 */
package app.fakenode;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;
import com.brivano.ls.lib.nodes.dynamic.SensorConfigDynamic;

import app.dig.message.DigReadings;
import app.sensor.simulation.DynamicNodeSimulator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class FakeDynamicNode extends FakeNode<SensorConfigDynamic> {

	/**
	 * This initializer runs after the FakeNode constructor returns, so the field is non-null when
	 * this constructor registers it.
	 */
	public DynamicConfig dynamicConfig = new DynamicConfig(DynamicConfig.OutputParameter.MTVV, null, 0, 60.0);

	public FakeDynamicNode() {
		super(86);

		CurrentConfig.getInstance().setConfig(dynamicConfig);
	}

	@Override
	public Single<SensorConfigDynamic> getSensorConfig() {
		SensorConfigDynamic nodeConf = new SensorConfigDynamic(dynamicConfig);

		return Single.just(nodeConf);
	}

	@Override
	public Completable applySensorConfig(SensorConfigDynamic sensorConfig) {
		// Only the field changes: CurrentConfig keeps the object registered at construction, while
		// getSensorConfig and createReading see the new one.
		this.dynamicConfig = sensorConfig.dynamicConfig;

		return Completable.complete();
	}

	@Override
	public NodeType getNodeType() {
		return NodeType.LSG7ACL_BILH_VIB;
	}

	@Override
	public Single<Integer> getSensorCount() {
		return Single.just(30);
	}

	@Override
	public DigReadings createReading() {
		return new DynamicNodeSimulator(getModelCode(), (int) getLatency(), dynamicConfig);
	}

	@Override
	public Single<Integer> getPollingInterval() {
		return Single.just(30);
	}
}
