/*
 * Simulated VW node that holds a VWConfig and a magnitude change threshold. getSensorConfig sends
 * the config through VwNodeHolder and VwConfigGetter, then VWConfigMapper joins it with the
 * threshold. applySensorConfig splits a SensorConfigVW back into both fields. Each reading is a
 * new VwNodeSimulator over the current config.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.vw.SensorConfigVW;
import com.brivano.ls.lib.nodes.vw.VW;
import com.brivano.ls.lib.nodes.vw.VWConfig;
import com.brivano.ls.lib.nodes.vw.VWNode;

import app.dig.message.DigReadings;
import app.dig.message.OutVWMagnitudeDataMessage;
import app.sensor.simulation.MagnitudeNode;
import app.sensor.simulation.VwNodeHolder;
import app.sensor.simulation.VwNodeSimulator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class VWNode2 extends FakeNode<SensorConfigVW> implements VW {

    public static final VWNode.Sweep defaultSweep = VWNode.Sweep.SWEEP_B;
    /**
     * Used by the constructor as the custom sweep start frequency in Hz (500), end frequency in Hz
     * (1500) and duration in ms (700).
     */
    public static final Integer thresholdHigh = 500;
    public static final Integer thresholdLow = 1500;
    public static final Integer thresholdMid = 700;

    public float changeThreshold = 0.05f;
    public VWConfig vwConfig = null;

    public VWNode2() {
        super(0x36);

        final int numSensorsVirtual = 5;
        final int numSensorsHardware = 5;
        VWConfig.VWConfigBuilder vwConfigBuilder = new VWConfig.VWConfigBuilder(numSensorsVirtual);
        for (int i = 0; i < numSensorsVirtual; i++) {
            VWNode.ChannelId ch = VWNode.ChannelId.values()[i];
            // With both counts at 5, ordinals 0 to 4 all pass the check, so every configured
            // channel is enabled; ChannelId needs at least five constants.
            vwConfigBuilder.setEnabledChannel(ch, ch.ordinal() < numSensorsHardware);
            vwConfigBuilder.setSweep(ch, defaultSweep);
        }
        vwConfigBuilder.setSweepCustomStartFreqHz(thresholdHigh);
        vwConfigBuilder.setSweepCustomEndFreqHz(thresholdLow);
        vwConfigBuilder.setSweepCustomDurationMs(thresholdMid);

        vwConfig = vwConfigBuilder.build();
    }


    @Override
    public NodeType getNodeType() {
        return NodeType.LS_G6_VW;
    }

    @Override
    public Single<Integer> getSensorCount() {
        return Single.just(10);
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override public DigReadings createReading() {
        return new VwNodeSimulator(type, (int)nodeId, vwConfig);
    }

    @Override
    public Single<SensorConfigVW> getSensorConfig() {

        return Single.just(new VwNodeHolder(type, (int)nodeId, vwConfig))
            .map(VwConfigGetter.INSTANCE)
            .flatMap(new VWConfigMapper(this));

    }

    @Override public Completable applySensorConfig(SensorConfigVW cfg) {
        SensorConfigVW vwConfig = cfg;

        // The local name shadows the field, so this is needed to reach the vwConfig field.
        this.vwConfig = vwConfig.getVwConfig();

        Completable done = Completable.complete();

        Float changeThreshold = vwConfig.getMagnitudeThreshold();

        // A null magnitude threshold leaves the previous changeThreshold in place.
        if (changeThreshold != null) {
            this.changeThreshold = changeThreshold;
        }

        // Chaining two already-complete Completables still completes immediately.
        return done.andThen(done);
    }

    @Override
    public Single<OutVWMagnitudeDataMessage> streamReadings() {
        // Returns a MagnitudeNode built with 5, ignoring vwConfig and changeThreshold.
        return Single.just(new MagnitudeNode(type, (int)nodeId, 5));
    }

}
