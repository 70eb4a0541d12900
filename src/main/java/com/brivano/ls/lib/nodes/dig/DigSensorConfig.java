/*
 * Bundles the chosen sensor type with one optional sub-config per sensor family, plus a Generic
 * Modbus definition id that is set separately after construction. SensorConfigDigBuilder collects
 * the sub-configs, and the constructor copies them through the builder's static getters. DigNode
 * reads only the sub-config that matches getTypeOfSensor, so that one must be present for the
 * chosen type.
 */
package com.brivano.ls.lib.nodes.dig;

import com.brivano.ls.lib.config.SensorConfigBase;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.util.Objects;

public class DigSensorConfig extends SensorConfigBase {
	public static final String CONFIG_NAME = "ConfigDig";

	/**
	 * Decides which sub-config DigNode reads and which branch its switches take.
	 */
	private final DigNode.TypeOfSensor typeOfSensor;
	private final DigRstGeosenseConfig digRstGeosenseConfig;
	private final DigSisgeoConfig digSisgeoConfig;
	private final DigMdtConfig digMdtConfig;
	private final DigGeoFlexConfig digGeoFlexConfig;
	private final DigMeasurandConfig digMeasurandConfig;
	private final DigYieldpointConfig digYieldpointConfig;
	private final DigGenericModbusConfig digGenericModbusConfig;
	/**
	 * Not set by the constructor; it stays null until setGenericModbusConfigId is called.
	 */
	private Integer genericModbusConfigId;

	public DigSensorConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
		this.typeOfSensor = sensorConfigDigBuilder.getTypeOfSensor(sensorConfigDigBuilder);
		this.digRstGeosenseConfig = sensorConfigDigBuilder.getRstGeosenseConfig(sensorConfigDigBuilder);
		this.digSisgeoConfig = sensorConfigDigBuilder.getSisgeoConfig(sensorConfigDigBuilder);
		this.digMdtConfig = sensorConfigDigBuilder.getMdtConfig(sensorConfigDigBuilder);
		this.digGeoFlexConfig = sensorConfigDigBuilder.getGeoFlexConfig(sensorConfigDigBuilder);
		this.digMeasurandConfig = sensorConfigDigBuilder.getMeasurandConfig(sensorConfigDigBuilder);
		this.digYieldpointConfig = sensorConfigDigBuilder.getYieldpointConfig(sensorConfigDigBuilder);
		this.digGenericModbusConfig = sensorConfigDigBuilder.getGenericModbusConfig(sensorConfigDigBuilder);
	}

	public DigGenericModbusConfig getGenericModbusConfig() {
		return digGenericModbusConfig;
	}

	public DigGeoFlexConfig getGeoFlexConfig() {
		return digGeoFlexConfig;
	}

	public DigMdtConfig getMdtConfig() {
		return digMdtConfig;
	}

	public DigMeasurandConfig getMeasurandConfig() {
		return digMeasurandConfig;
	}

	public DigRstGeosenseConfig getRstGeosenseConfig() {
		return digRstGeosenseConfig;
	}

	public DigSisgeoConfig getSisgeoConfig() {
		return digSisgeoConfig;
	}

	/**
	 * Returns the same object as getSisgeoConfig: legacy Sisgeo and Sisgeo V3 share one
	 * sub-config, told apart by the type DigNode writes into it.
	 */
	public DigSisgeoConfig getSisgeoLegacyConfig() {
		return digSisgeoConfig;
	}

	/**
	 * Unboxes the Integer, so it throws NullPointerException while the id is unset; DigNode calls
	 * it for GMM sensors when counting frames and applying the config.
	 */
	public int getGenericModbusConfigId() {
		return genericModbusConfigId;
	}

	public DigNode.TypeOfSensor getTypeOfSensor() {
		return typeOfSensor;
	}

	public void setGenericModbusConfigId(Integer genericModbusConfigId) {
		this.genericModbusConfigId = genericModbusConfigId;
	}


	/**
	 * The Yieldpoint sub-config and the Modbus definition id are left out of the text.
	 */
	@Override
	public String toString() {
		return "SensorConfigDig{" +
				"typeOfSensor=" + typeOfSensor +
				", digGeosenseConfig=" + digRstGeosenseConfig +
				", digSisgeoLegacyConfig=" + digSisgeoConfig +
				", digMdtConfig=" + digMdtConfig +
				", digGeoFlexConfig=" + digGeoFlexConfig +
				", digMeasurandSaavConfig=" + digMeasurandConfig +
				", digGenericModbusConfig=" + digGenericModbusConfig +
				'}';
	}

	@Override
	public String getConfigName() {
		return CONFIG_NAME;
	}

	/**
	 * Only the sensor type is required up front. Each with method sets one sub-config, returns the
	 * builder for chaining and replaces any earlier value for that family.
	 */
	public static class SensorConfigDigBuilder {

		private final DigNode.TypeOfSensor typeOfSensor;
		private DigRstGeosenseConfig digRstGeosenseConfig;
		private DigSisgeoConfig digSisgeoConfig;
		private DigMdtConfig digMdtConfig;
		private DigGeoFlexConfig digGeoFlexConfig;
		private DigMeasurandConfig digMeasurandConfig;
		private DigYieldpointConfig digYieldpointConfig;
		private DigGenericModbusConfig digGenericModbusConfig;
		private DigGenericModbusInstructionsConfig digGenericModbusInstructionsConfig;

		public SensorConfigDigBuilder(DigNode.TypeOfSensor sensorType) {
			this.typeOfSensor = sensorType;
		}

		/**
		 * These static accessors expose the builder's fields to the DigSensorConfig constructor.
		 */
		public static DigNode.TypeOfSensor getTypeOfSensor(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.typeOfSensor;
		}

		public static DigRstGeosenseConfig getRstGeosenseConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digRstGeosenseConfig;
		}

		public static DigSisgeoConfig getSisgeoConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digSisgeoConfig;
		}

		public static DigMdtConfig getMdtConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digMdtConfig;
		}

		public static DigGeoFlexConfig getGeoFlexConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digGeoFlexConfig;
		}

		public static DigMeasurandConfig getMeasurandConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digMeasurandConfig;
		}

		public static DigYieldpointConfig getYieldpointConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digYieldpointConfig;
		}

		public static DigGenericModbusConfig getGenericModbusConfig(SensorConfigDigBuilder sensorConfigDigBuilder) {
			return sensorConfigDigBuilder.digGenericModbusConfig;
		}

		public SensorConfigDigBuilder withRstGeosenseConfig(DigRstGeosenseConfig config) {
			this.digRstGeosenseConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withSisgeoConfig(DigSisgeoConfig config) {
			this.digSisgeoConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withMdtConfig(DigMdtConfig config) {
			this.digMdtConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withGeoFlexConfig(DigGeoFlexConfig config) {
			this.digGeoFlexConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withMeasurandConfig(DigMeasurandConfig config) {
			this.digMeasurandConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withYieldpointConfig(DigYieldpointConfig config) {
			this.digYieldpointConfig = config;
			return this;
		}

		public SensorConfigDigBuilder withGenericModbusConfig(DigGenericModbusConfig config) {
			this.digGenericModbusConfig = config;
			return this;
		}

		/**
		 * Throws LsRuntimeException when every sub-config is null. Any single non-null one passes
		 * whatever sensor type was chosen, so a GMM type with only a Sisgeo sub-config still
		 * builds.
		 */
		public DigSensorConfig build() {
			if (!(Objects.nonNull(digRstGeosenseConfig) ||
					Objects.nonNull(digSisgeoConfig) ||
					Objects.nonNull(digGeoFlexConfig) ||
					Objects.nonNull(digMdtConfig) ||
					Objects.nonNull(digMeasurandConfig) ||
					Objects.nonNull(digYieldpointConfig) ||
					Objects.nonNull(digGenericModbusConfig) ||
					Objects.nonNull(digGenericModbusInstructionsConfig))) {
				throw new LsRuntimeException("Invalid config");
			}

			return new DigSensorConfig(this);
		}

	}
}
