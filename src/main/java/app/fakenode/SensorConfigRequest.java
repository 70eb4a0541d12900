/*
 * Given a FirmwareVersion, fetches the owner's radio config and flat-maps it through
 * RadioConfigFlowBuilder, so the node config is built only after both the firmware version and the
 * radio config are known.
 */
package app.fakenode;

import app.firmware.upload.FirmwareVersion;

import com.brivano.ls.lib.config.SensorConfig;

import io.reactivex.rxjava3.functions.Function;

public final class SensorConfigRequest implements Function {
   public final FakeNode owner;
   public final SensorConfig sensorConfig;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      SensorConfig sensorConfig = this.sensorConfig;
      FirmwareVersion firmwareVersion = (FirmwareVersion)value;
      return owner.getRadioConfig().flatMap(new RadioConfigFlowBuilder(owner, sensorConfig, firmwareVersion));
   }

   public SensorConfigRequest(FakeNode owner, SensorConfig sensorConfig) {
      this.owner = owner;
      this.sensorConfig = sensorConfig;
   }
}
