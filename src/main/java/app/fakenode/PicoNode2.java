/*
 * Simulated Pico node whose state is a single PicoConfig. The constructor enables the first three
 * channels as full Wheatstone bridges with a sample setting of 50. createReading hands the current
 * config to a PicoNodeSimulator, and getSensorConfig and applySensorConfig wrap and unwrap it.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.pnode.Pico;
import com.brivano.ls.lib.nodes.pnode.PicoConfig;
import com.brivano.ls.lib.nodes.pnode.PicoNode;
import com.brivano.ls.lib.nodes.pnode.SensorConfigPico;

import app.dig.message.DigReadings;
import app.sensor.simulation.PicoNodeSimulator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class PicoNode2 extends FakeNode<SensorConfigPico> implements Pico {
    public PicoConfig picoConfig;

    public PicoNode2() {
        super(0x4B);
        PicoConfig.PicoConfigBuilder picoConfigBuilder = new PicoConfig.PicoConfigBuilder();

        // Takes the first three ChannelId constants in declaration order; with fewer than three
        // constants this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            PicoNode.ChannelId ch = PicoNode.ChannelId.values()[i];
            picoConfigBuilder.putEnabledChannel(ch, true);
            PicoNode.InputType desiredLibType = PicoNode.InputType.FULL_WHEATSTONE_BRIDGE;
            // The stored type is whatever resolveInputType returns for this channel and the
            // requested bridge type.
            PicoNode.InputType resolvedLibType = PicoConfig.resolveInputType(ch, desiredLibType);
            final int officialLibNumSamplesPerMs = 50;
            PicoConfig.PicoChannelConfig channelConfig =
                new PicoConfig.PicoChannelConfig(resolvedLibType, officialLibNumSamplesPerMs);
            picoConfigBuilder.putChannelConfig(ch, channelConfig);
        }
        picoConfig = picoConfigBuilder.build();
    }

    @Override
    public NodeType getNodeType() {
        return NodeType.LS_G6_PICO;
    }

    @Override
    public Single<Integer> getSensorCount() {
        return Single.just(10);
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override public DigReadings createReading() {
        return new PicoNodeSimulator(type, (int)nodeId, picoConfig);
    }

    @Override public Single<SensorConfigPico> getSensorConfig() {
        SensorConfigPico sensorConfigPico = new SensorConfigPico(picoConfig);
        return Single.just(sensorConfigPico);
    }

    /**
     * Replaces the whole config. Readings created afterwards use it, and getSensorConfig wraps it.
     */
    @Override public Completable applySensorConfig(SensorConfigPico cfg) {
        picoConfig = cfg.getPicoConfig();
        return Completable.complete();
    }
}
