/*
 * Simulated laser node with a tilt sensor, whose state is a single SensorConfigLaserTil90.
 * getSensorConfig returns it and applySensorConfig replaces it. createReading passes its laser
 * flag, tilt flag and channel map into each new simulated message. Calibration, polling interval,
 * sensor count and pointing behaviour are fixed.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.laser.LaserBaseNode;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;
import com.brivano.ls.lib.nodes.lasertil90.SensorConfigLaserTil90;

import app.dig.message.DigReadings;
import app.dig.message.Inc360CalibrationMessage;
import app.sensor.simulation.ReadingsSnapshot;
import app.sensor.simulation.SimulatedLaserTil90Message;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.EnumMap;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class LaserTil90Node2 extends FakeNode<SensorConfigLaserTil90> implements LaserTil90 {

    /**
     * Starts with both flags true and all three tilt axes enabled.
     */
    public SensorConfigLaserTil90 tiltConfig;

    public LaserTil90Node2() {
        super(0x4F);

        // The double-brace initializer creates an anonymous EnumMap subclass and fills it in its
        // instance initializer before the config is built.
        tiltConfig = new SensorConfigLaserTil90(true,true,
            new EnumMap<LaserTil90Node.TiltChannels, Boolean>(LaserTil90Node.TiltChannels.class) {{
                put(LaserTil90Node.TiltChannels.AXIS_X, true);
                put(LaserTil90Node.TiltChannels.AXIS_Y, true);
                put(LaserTil90Node.TiltChannels.AXIS_Z, true);
            }});
    }

    @Override public NodeType getNodeType() {
        return NodeType.LS_G6_LASER_TIL90;
    }

    /**
     * Constant gains, offsets and UTC timestamp, independent of tiltConfig.
     */
    @Override public Single<Inc360CalibrationMessage> getCalibration()  {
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
                ZonedDateTime.of(2000, 1, 2, 15, 1, 1, 1, ZoneId.of("UTC"))));
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override public Single<Integer> getSensorCount() {
        return Single.just(15);
    }

    /**
     * Reads tiltConfig at call time, so readings created after applySensorConfig follow the new
     * flags and channel map.
     */
    @Override public DigReadings createReading() {
        return new SimulatedLaserTil90Message(
            (int)nodeId, type, tiltConfig.isLaserEnabled, tiltConfig.isTiltEnabled, tiltConfig.enabledTiltChannels);
    }

    /**
     * Emits the held object itself, so the value returned is the same instance that
     * applySensorConfig stored.
     */
    @Override public Single<SensorConfigLaserTil90> getSensorConfig() {
        return Single.just(tiltConfig);
    }

    @Override public Completable applySensorConfig(SensorConfigLaserTil90 cfg) {
        // Replaces the whole config with no checks; a null cfg is stored and makes the next
        // createReading throw NullPointerException.
        tiltConfig = cfg;

        return Completable.complete();
    }

    /**
     * Pointing is not simulated; the Completable completes at once.
     */
    @Override public Completable startPointing(LaserBaseNode.PointingModeTimes pointingModeTimes) {
        return Completable.complete();
    }

    @Override public Completable startPointingIndefinitely() {
        return Completable.complete();
    }
}
