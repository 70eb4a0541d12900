/*
 * Simulated DIG node whose sensor config is a GMM sensor type carrying a generic Modbus config
 * that the constructor builds. createReading picks the reading simulator according to that config,
 * and applySensorConfig swaps in a new stored config. The polling interval and the sensor count
 * are both fixed at 10.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dig.Dig;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig;
import com.brivano.ls.lib.nodes.dig.DigGenericModbusConfig.DigGenericModbusConfigBuilder;
import com.brivano.ls.lib.nodes.dig.DigNode.TypeOfSensor;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig.SensorConfigDigBuilder;

import app.dig.message.DigReadings;
import app.sensor.simulation.DigSensorNode;
import app.sensor.simulation.SimulatedSensorReading;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class FakeDigNode extends FakeNode<DigSensorConfig> implements Dig {
	
	/**
	 * Its initializer sets null after the FakeNode constructor returns; the constructor body below
	 * then builds the real value, and applySensorConfig replaces it.
	 */
	public DigSensorConfig sensorConfig = null;

	public FakeDigNode() {
		// 62 becomes the value returned by getModelCode.
		super(62);
		
		DigGenericModbusConfigBuilder modbusConfig = new DigGenericModbusConfigBuilder();
		modbusConfig.setModbusBaudRate(1200);
		modbusConfig.addAddress(1);
		modbusConfig.setNumberOfSensors(4);
		modbusConfig.setPowerSupplyThreshold(10);
		Integer two = 2;
		modbusConfig.setStopBits(two);
		modbusConfig.setDataBits(14);
		modbusConfig.setDataBits(two);
		
		final DigGenericModbusConfig DigGeneric = new DigGenericModbusConfig(modbusConfig);
		
		final TypeOfSensor Dig = TypeOfSensor.GMM;
		
		SensorConfigDigBuilder builder = new SensorConfigDigBuilder(Dig);
		builder.withGenericModbusConfig(DigGeneric);
		
		this.sensorConfig = builder.build();
		
		this.sensorConfig.setGenericModbusConfigId(5);
	}

	@Override
	public NodeType getNodeType() {
		return NodeType.LS_G6_DIG;
	}

	@Override
	public Single<DigSensorConfig> getSensorConfig() {
		return Single.just(sensorConfig);
	}
	
	@Override
	public Single<Integer> getSensorCount() {
		// LS G6_DIG
		return Single.just(10);
	}

	@Override
	public DigReadings createReading() {
		// The config built in the constructor has a generic Modbus config, so DigSensorNode is
		// used until applySensorConfig installs a config without one; a null sensorConfig fails
		// here with NullPointerException.
		if (this.sensorConfig.getGenericModbusConfig() != null)
			return new DigSensorNode(getModelCode(), (int) getLatency(), this.sensorConfig);
		else
			return new SimulatedSensorReading(getModelCode(), (int) getLatency(), this.sensorConfig);
	}

	@Override
	public Single<Integer> getPollingInterval() {
		return Single.just(10);
	}
	
	@Override
	public Completable applySensorConfig(DigSensorConfig sensorConfig) {
		// The reference is stored as given, and getSensorConfig and createReading read it from
		// then on.
		this.sensorConfig = sensorConfig;
		
		return Completable.complete();
	}

}
