/*
 * Simulated three-axis inclinometer node whose only mutable state is the X, Y and Z enable flags.
 * createReading copies the flags into each new simulated message. getSensorConfig rebuilds an
 * enabled-channel map from them via Inc360AxisNode and EnabledChannelsGetter, and
 * applySensorConfig writes them back from such a map. Calibration, polling interval and sensor
 * count are fixed values.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.inc360.Inc360;
import com.brivano.ls.lib.nodes.inc360.Inc360Node;
import com.brivano.ls.lib.nodes.inc360.SensorConfigInc360;

import app.dig.message.DigReadings;
import app.dig.message.Inc360CalibrationMessage;
import app.sensor.simulation.Inc360AxisNode;
import app.sensor.simulation.ReadingsSnapshot;
import app.sensor.simulation.SimulatedInc360NodeMessage;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.EnumMap;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class Inc360Node2 extends FakeNode<SensorConfigInc360> implements Inc360 {

    /**
     * All axes start enabled; applySensorConfig changes them, and createReading and
     * getSensorConfig read them at call time.
     */
    public boolean enabledX = true;
    public boolean enabledY = true;
    public boolean enabledZ = true;


    public Inc360Node2() {
        super(0x4E);
    }

    @Override
    public NodeType getNodeType() {
        return NodeType.LS_G6_INC360;
    }

    /**
     * Returns the same constant gains, offsets and UTC timestamp on every call, unaffected by the
     * enable flags.
     */
    @Override
    public Single<Inc360CalibrationMessage> getCalibration() {
        EnumMap<Inc360CalibrationMessage.AxisParam, Float> calibration =
            new EnumMap<>(Inc360CalibrationMessage.AxisParam.class);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_X_GAIN,1.1f);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_X_OFFSET,1.2f);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_Y_GAIN,1.3f);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_Y_OFFSET,1.4f);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_Z_GAIN,1.5f);
        calibration.put(Inc360CalibrationMessage.AxisParam.AXIS_Z_OFFSET,9.9f);
        return Single.just(
            new ReadingsSnapshot((int)nodeId, type, calibration,
                ZonedDateTime.of(2000, 1, 2, 15, 1, 1, 1, ZoneId.of("UTC")))
        );
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override
    public Single<Integer> getSensorCount() {
        return Single.just(10);
    }

    @Override
    public DigReadings createReading() {
        SimulatedInc360NodeMessage message = new SimulatedInc360NodeMessage((int)nodeId, type);
        // Flags are applied per message, so a config change affects only readings created after
        // it.
        message.setChannels(enabledX, enabledY, enabledZ);
        return message;
    }

    @Override
    public Single<SensorConfigInc360> getSensorConfig() {

        // The flags are read when this method runs, not when the Single is subscribed. The final
        // cast assumes EnabledChannelsGetter yields an EnumMap keyed by Inc360Node.Channel.
        return Single.just(
            new Inc360AxisNode((int)nodeId, type,
                               enabledX, enabledY, enabledZ)
        )
            .map(EnabledChannelsGetter.INSTANCE)
            .map(channels -> new SensorConfigInc360((EnumMap<Inc360Node.Channel, Boolean>) channels));
    }

    @Override
    public Completable applySensorConfig(SensorConfigInc360 cfg) {
        SensorConfigInc360 inc360config = cfg;

        // Each get auto-unboxes, so a map missing an axis throws NullPointerException. Because the
        // assignments run in order, a missing Y leaves X already updated.
        enabledX = inc360config.enabledChannels.get(Inc360Node.Channel.AXIS_X);
        enabledY = inc360config.enabledChannels.get(Inc360Node.Channel.AXIS_Y);
        enabledZ = inc360config.enabledChannels.get(Inc360Node.Channel.AXIS_Z);

        return Completable.complete();
    }
}
