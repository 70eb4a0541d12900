/*
 * Given the owner's radio config, builds the node config. It wraps the owner's data source group
 * id, port and samplingRate in a SlotNode and extracts the slot with SlotGetter. The slot then
 * goes to NodeConfigBuilderFlow together with the sensor config and firmware version captured by
 * SensorConfigRequest.
 */
package app.fakenode;

import app.sensor.simulation.SampleFactory;
import app.sensor.simulation.SlotNode;
import app.firmware.upload.FirmwareVersion;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;

import io.reactivex.rxjava3.functions.Function;

public final class RadioConfigFlowBuilder implements Function {
   public final FakeNode owner;
   public final SensorConfig sensorConfig;
   public final FirmwareVersion reading;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      SensorConfig sensorConfig = this.sensorConfig;
      FirmwareVersion reading = this.reading;
      RadioConfig radioConfig = (RadioConfig)value;
      SampleFactory dataSource = owner.dataSource;
      // samplingRate is read when apply runs rather than when the builder is made, so later
      // changes on the owner are picked up.
      int slot = owner.samplingRate;
      SlotNode slotNode = new SlotNode(dataSource.groupId, dataSource.port, slot);
      return io.reactivex.rxjava3.core.Single.just(slotNode).map(SlotGetter.INSTANCE)
         .map(new NodeConfigBuilderFlow(owner, sensorConfig, radioConfig, reading));
   }

   public RadioConfigFlowBuilder(FakeNode owner, SensorConfig sensorConfig, FirmwareVersion reading) {
      this.owner = owner;
      this.sensorConfig = sensorConfig;
      this.reading = reading;
   }
}
