/*
 * Simulated inclinometer alarm node that answers the FakeNode and Inc360Alarm contracts with
 * canned responses. Its only mutable state is alarmConfig. The constructor seeds it,
 * applySensorConfig overwrites it and getSensorConfig reads it back through the simulation holder.
 * Calibration, polling interval, sensor count and radio settings are constants, and each reading
 * is a new simulated message built from nodeId and type.
 */
package app.fakenode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360Alarm;
import com.brivano.ls.lib.nodes.inc360alarm.Inc360AlarmConfig;
import com.brivano.ls.lib.nodes.inc360alarm.SensorConfigInc360Alarm;

import app.dig.message.DigReadings;
import app.dig.message.Inc360CalibrationMessage;
import app.sensor.simulation.ReadingsSnapshot;
import app.sensor.simulation.SimulatedInc360Message;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.EnumMap;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class Inc360AlarmNode2 extends FakeNode<SensorConfigInc360Alarm> implements Inc360Alarm {

    /**
     * Written by the constructor and by applySensorConfig, and read by getSensorConfig.
     */
    public Inc360AlarmConfig alarmConfig;

    public Inc360AlarmNode2() {
        super(0x50);

        Inc360AlarmConfig.Inc360AlarmConfigBuilder config = new Inc360AlarmConfig.Inc360AlarmConfigBuilder();

        // Each setter takes three positional values in the same order. Here the second position
        // has threshold checking off and both of its limits set to 0, while the first and third
        // positions get max and min bounds.
        config.setDataChEn(true, true, true);
        config.setAbsThresholdChEn(true, false, true);
        config.setAbsThresholdChMax(12.15f, 0, 13.22f);
        config.setAbsThresholdChMin(-5.72f,0,-4.43f);

        alarmConfig = config.build();
    }

    @Override public NodeType getNodeType() {
        return NodeType.LS_G6_INC360_ALARM;
    }

    /**
     * Ignores node state: every call builds the same gain and offset map and the same fixed UTC
     * timestamp, wrapped in a ReadingsSnapshot.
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
            new ReadingsSnapshot(
                (int)nodeId, type, calibration, ZonedDateTime.of(2000, 1, 2, 15, 1, 1, 1, ZoneId.of("UTC"))));
    }

    @Override public Single<Integer> getPollingInterval() {
        return Single.just(10);
    }

    @Override public Single<Integer> getSensorCount() {
        return Single.just(10);
    }

    @Override public DigReadings createReading() {
        return new SimulatedInc360Message((int)nodeId, type);
    }

    /**
     * The argument to Single.just is evaluated when this method is called, so the holder captures
     * the alarmConfig current at that moment. AlarmConfigGetter then pulls the value back out, and
     * it is cast before wrapping.
     */
    @Override public Single<SensorConfigInc360Alarm> getSensorConfig() {
        return Single.just(
            new app.sensor.simulation.Inc360AlarmNode2((int)nodeId, type, alarmConfig)
        )
            .map(AlarmConfigGetter.INSTANCE)
            .map(config -> new SensorConfigInc360Alarm((Inc360AlarmConfig) config));
    }

    @Override public Completable applySensorConfig(SensorConfigInc360Alarm cfg) {
        SensorConfigInc360Alarm inc360config = cfg;

        // Stores the til90EConfig field as-is, with no checks; a null cfg throws
        // NullPointerException before any state changes.
        alarmConfig = inc360config.til90EConfig;

        return Completable.complete();
    }

    /**
     * The region only seeds the builder; transmit power, spreading factor and ADR get the same
     * fixed values for every region.
     */
    @Override public RadioConfig getRegionRadioConfig(RadioRegionsConfigs.RadioRegion region) {
        RadioConfig.RadioConfigBuilder builder = new RadioConfig.RadioConfigBuilder(region);
        builder.txPower(15);
        builder.spreadingFactor(7);
        builder.adrEnabled(false);
        return builder.build();
    }
}
