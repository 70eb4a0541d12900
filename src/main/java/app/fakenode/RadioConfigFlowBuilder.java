package app.fakenode;

import app.sensor.simulation.SampleFactory;
import app.sensor.simulation.SlotNode;
import app.firmware.upload.FirmwareVersion;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;

import i.a.a.e.e_2;

/**
 * Receives the radio config and builds a SlotNode from the owner's group, port and current slot.
 */
public final class RadioConfigFlowBuilder implements e_2 {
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
      // The slot is read at apply time, so later slot changes take effect.
      int slot = owner.slot;
      SlotNode slotNode = new SlotNode(dataSource.groupId, dataSource.port, slot);
      // SlotGetter yields the slot; NodeConfigBuilderFlow casts its input to the Integer it uses
      // as samplingRate.
      return new i.a.a.f.e.c.l_2<>(slotNode).k(SlotGetter.INSTANCE)
         .k(new NodeConfigBuilderFlow(owner, sensorConfig, radioConfig, reading));
   }

   public RadioConfigFlowBuilder(FakeNode owner, SensorConfig sensorConfig, FirmwareVersion reading) {
      this.owner = owner;
      this.sensorConfig = sensorConfig;
      this.reading = reading;
   }
}
