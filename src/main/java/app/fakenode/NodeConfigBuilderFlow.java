/*
 * Final step of the node-config chain. It receives the sampling rate and builds a NodeConfig from
 * the captured sensor config, the owner's type and node id, the radio config and the firmware
 * major and minor numbers. RadioConfigFlowBuilder creates it once the radio config is known.
 */
package app.fakenode;

import app.firmware.upload.FirmwareVersion;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;

import io.reactivex.rxjava3.functions.Function;

public final class NodeConfigBuilderFlow implements Function {
   public final FakeNode owner;
   public final SensorConfig sensorConfig;
   public final RadioConfig radioConfig;
   public final FirmwareVersion reading;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      SensorConfig sensorConfig = this.sensorConfig;
      RadioConfig radioConfig = this.radioConfig;
      FirmwareVersion reading = this.reading;
      // The rate arrives from SlotGetter, which reads the slot that RadioConfigFlowBuilder filled
      // from the owner's samplingRate.
      Integer samplingRate = (Integer)value;
      NodeConfig.NodeConfigBuilder builder = new NodeConfig.NodeConfigBuilder<>(sensorConfig, owner.type, owner.nodeId);
      builder.setRadioConfig(radioConfig);
      builder.setSamplingRate(samplingRate);
      builder.setFwVersionMajor(reading.major);
      builder.setFwVersionMinor(reading.minor);
      return builder.build();
   }

   public NodeConfigBuilderFlow(
      FakeNode owner, SensorConfig sensorConfig, RadioConfig radioConfig, FirmwareVersion reading
   ) {
      this.owner = owner;
      this.sensorConfig = sensorConfig;
      this.radioConfig = radioConfig;
      this.reading = reading;
   }
}
