/*
 * Simulates a four-channel analog node for the fake-node layer. The constructor builds a default
 * volt configuration. It enables the first two channels, setting up channel 1 as a potentiometer
 * input with 0 V supply and channel 2 as a current input with 12 V supply. applySensorConfig later
 * replaces both the volt and the sipi configuration. getSensorConfig reports whatever is held at
 * the time, and createReading picks its simulator from that same state, so readings follow the
 * last applied config.
 */
package app.fakenode;

import app.dig.message.DigReadings;

import app.sensor.simulation.AnalogNodeConfigHolder;
import app.sensor.simulation.AnalogNodeSimulator;
import app.sensor.simulation.SipiNodeSimulator;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.analog.Analog;
import com.brivano.ls.lib.nodes.analog.AnalogNode.ChannelId;
import com.brivano.ls.lib.nodes.analog.AnalogNode.InputType;
import com.brivano.ls.lib.nodes.analog.AnalogNode.OutputPwrSupply;
import com.brivano.ls.lib.nodes.analog.SensorConfigAnalog;
import com.brivano.ls.lib.nodes.analog.SipiConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig.VoltChannelConfig;
import com.brivano.ls.lib.nodes.analog.VoltConfig.VoltConfigBuilder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class Analog4Node extends FakeNode<SensorConfigAnalog> implements Analog {
   public SipiConfig sipiConfig;
   public VoltConfig voltConfig;

   public Analog4Node() {
      super(71);
      VoltConfigBuilder builder = new VoltConfigBuilder();
      ChannelId[] channelIds = ChannelId.values();

      // Walks only the first four ChannelId values, so the enum must have at least four; an
      // ordinal below 2 enables the channel, giving CHANNEL_1 and CHANNEL_2 on and the next two
      // off.
      for(int i = 0; i < 4; ++i) {
         ChannelId channelId = channelIds[i];
         boolean enabled;
         if (channelId.ordinal() < 2) {
            enabled = true;
         } else {
            enabled = false;
         }

         builder.setChannelEnabled(channelId, enabled);
      }

      builder.addChannelConfig(ChannelId.CHANNEL_1, new VoltChannelConfig(InputType.POTENTIOMETER, OutputPwrSupply._0V, 0));
      builder.addChannelConfig(ChannelId.CHANNEL_2, new VoltChannelConfig(InputType.CURRENT, OutputPwrSupply._12V, 50));
      this.voltConfig = builder.build();
   }

   @Override
   public NodeType getNodeType() {
      return NodeType.LS_G6_ANALOG4;
   }

   @Override
   public Single<SensorConfigAnalog> getSensorConfig() {
      // Wraps the current volt and sipi configs with the node type and id, so either may be null
      // depending on what was last applied.
      return (Single.just(new AnalogNodeConfigHolder(this.type, (int)this.nodeId, this.voltConfig, this.sipiConfig))).map(SensorConfigAnalog::new);
   }

   @Override
   public Single<Integer> getSensorCount() {
      return Single.just(10);
   }

   @Override
   public DigReadings createReading() {
      // The volt config takes priority; the sipi simulator is used only when no volt config is
      // held.
      if (this.voltConfig != null) {
         return new AnalogNodeSimulator(this.type, (int)this.nodeId, this.voltConfig);
      }

      return new SipiNodeSimulator(this.type, (int)this.nodeId, this.sipiConfig);
   }

   @Override
   public Single<Integer> getPollingInterval() {
      return Single.just(10);
   }

   @Override
   public Completable applySensorConfig(SensorConfigAnalog config) {
      SensorConfigAnalog analogConfig = config;
      // Both fields are overwritten, so a config without a volt part switches createReading to the
      // sipi simulator.
      this.voltConfig = analogConfig.getVoltConfig();
      this.sipiConfig = analogConfig.getSipiConfig();
      return Completable.complete();
   }
}
