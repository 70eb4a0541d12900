/*
 * Drives the four-channel analog node, which works either in voltage mode or in SIPI mode as set
 * by its analog configuration. Slot time, sensor config, sensor count and polling interval are
 * each computed from a fresh ANALOG_CONFIG request-reply, so every such call costs a round trip to
 * the node. The timing helpers are static, so they can also be applied to a config that was
 * already received. Writing a config sends an AnalogConfigMessage and completes from the reply.
 * The nested enums and value classes model input types, modes, SIPI sensor kinds, supply outputs
 * and channel ids.
 */
package com.brivano.ls.lib.nodes.analog;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.session.RequestContext;
import app.radio.message.AnalogConfigMessage;
import app.radio.message.ConfigMessage;
import app.dig.message.OutAnalogCfgMessage;
import app.dig.message.OutReadingSipiMessage;
import app.dig.message.OutReadingVoltMessage;
import app.dig.message.OutResponseMessage;
import app.analog.mapping.VoltChannelLookup;
import app.analog.mapping.VoltChannelEntryLookup;
import app.analog.mapping.SampleIntervalSeconds;
import app.analog.mapping.SampleDelaySeconds;
import app.analog.mapping.AnalogNodeCommand;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import io.reactivex.rxjava3.core.Completable;

public class AnalogNode extends BaseNode<SensorConfigAnalog> implements Analog {

    public static final int defaultIndex = 0;

    /**
     * SIPI slot sizing counts sensors in frames of four. The 300 below is both the floor on a SIPI
     * slot time and the fixed value the SIPI branches of the timing helpers return.
     */
    private static final int SIPI_SENSORS_PER_FRAME = 4;
    private static final int SIPI_MIN_SAMPLING_RATE = 300; // 300 hardcoded
    private static final int VOLT_MIN_TOTAL_SAMPLING = 5; // 5 hardcoded
    private static final int VOLT_MIN_CHANNEL_TAKE_READING = 5; // 5 hardcoded
    private static final int VOLT_TAKE_TOTAL_READING = 15; // 15 hardcoded

    /**
     * Every instance reports the type whose factory builds this class.
     */
    private static final NodeType nodeType = NodeType.LS_G6_ANALOG4;

    /**
     * Hands BaseNode the volt and SIPI reading message classes, together with the node id and
     * serial number.
     */
    public AnalogNode(final int nodeId, final long serialNumber) {
        super(Arrays.asList(OutReadingVoltMessage.class, OutReadingSipiMessage.class), nodeId, serialNumber);
    }

    /**
     * In volt mode, each enabled channel is mapped to its sample interval in seconds, and the
     * intervals are summed plus 15. For example, three enabled channels of 10 s each give 45. SIPI
     * mode always gives 300. A null mode or a volt config with no voltConfig throws.
     */
    public static Integer getMaxTakeReadingSeconds(OutAnalogCfgMessage outCfg) {
        final Mode mode = outCfg.mode;
        if (mode == Mode.MODE_VOLT) {
            final VoltConfig voltConfig = outCfg.voltConfig;
            if (voltConfig != null) {

                // The filter keeps only channels whose map value is true, so with no channel
                // enabled the result is 0 + 15 = 15.
                return voltConfig.getEnabledChannelsMap()
                                 .entrySet()
                                 .stream()
                                 .filter(Map.Entry::getValue)
                                 .map(new VoltChannelLookup(voltConfig))
                                 .map(SampleIntervalSeconds.INSTANCE)
                                 .mapToInt(m -> (Integer) m)
                                 .sum() + VOLT_TAKE_TOTAL_READING;

            } else {
                throw new LsRuntimeException("Invalid volt config. Received null config.");
            }
        } else if (mode == Mode.MODE_SIPI) {
            return SIPI_MIN_SAMPLING_RATE;
        } else {
            throw new LsRuntimeException("Invalid node config. Cannot get max seconds taking reading.");
        }
    }

    /**
     * Uses the same shape as getMaxTakeReadingSeconds, but sums per-channel sample delays and adds
     * 5. Two enabled channels with 20 s delays each give 45, and no enabled channels give 5.
     */
    public static Integer getMinSamplingRateStandalone(OutAnalogCfgMessage outCfg) {
        final Mode mode = outCfg.mode;
        if (mode == Mode.MODE_VOLT) {
            final VoltConfig voltConfig = outCfg.voltConfig;
            if (voltConfig != null) {
                return voltConfig.getEnabledChannelsMap()
                                 .entrySet()
                                 .stream()
                                 .filter(Map.Entry::getValue)
                                 .map(new VoltChannelEntryLookup(voltConfig))
                                 .map(SampleDelaySeconds.INSTANCE)
                                 .mapToInt(m -> (Integer) m)
                                 .sum() + VOLT_MIN_TOTAL_SAMPLING;
            } else {
                throw new LsRuntimeException("Invalid node config. Received null config.");
            }
        } else if (mode == Mode.MODE_SIPI) {
            return SIPI_MIN_SAMPLING_RATE;
        } else {
            throw new LsRuntimeException("Invalid node config. Cannot get min Sampling Rate Standalone.");
        }
    }

    public SingleSource<Integer> getSlotTimeForConfig(int payloadSize, int sf,
                                             RadioRegionsConfigs.RadioRegion region,
                                             OutAnalogCfgMessage outCfg) {
        final Single<Integer> optionalSlotTime;
        final Mode mode = outCfg.mode;
        if (mode == Mode.MODE_VOLT) {
            // Calls the BaseNode version directly. Calling this class's override instead would
            // start another config query that leads back here.
            optionalSlotTime = super.getRegionChannel(payloadSize, sf, region);
        } else if (mode == Mode.MODE_SIPI) {
            final SipiConfig sipiConfig = outCfg.sipiConfig;
            if (sipiConfig != null) {
                final int numSensors = sipiConfig.getNumberOfSensors();
                // The airtime for the region and spreading factor is multiplied by the number of
                // four-sensor frames that divideRoundUp gives for the sensor count.
                final double rawSlotTime = calculateMaxAirtime(region, sf)
                        * divideRoundUp(numSensors, SIPI_SENSORS_PER_FRAME);
                // A slot time below 300 is raised to 300. The value is used only in the payload
                // check below and is never returned.
                final double slotTime = rawSlotTime < SIPI_MIN_SAMPLING_RATE ?
                        SIPI_MIN_SAMPLING_RATE : rawSlotTime;

                // If the payload is more than 6/5 of either the airtime or the slot time, the full
                // airtime is used; otherwise 5/6 of it is used. With a slot time of 300, any
                // payload above 360 takes the full airtime.
                if (payloadSize > calculateMaxAirtime(region, sf) * 6 / 5 || payloadSize > slotTime * 6 / 5) {
                    optionalSlotTime = Single.just((int) calculateMaxAirtime(region, sf));
                } else {
                    optionalSlotTime = Single.just((int) (calculateMaxAirtime(region, sf) * 5 / 6));
                }
            } else {
                throw new LsRuntimeException("Invalid node config. Received null config.");
            }
        } else {
            throw new LsRuntimeException("Invalid node config. Cannot get slot time.");
        }
        return optionalSlotTime;
    }

    /**
     * Declared final because every config-derived query in this class builds on this request.
     */
    public final Single<OutAnalogCfgMessage> getAnalogConfigQuery() {
        return requestReply(OutAnalogCfgMessage.class, ConfigMessage.ConfigType.ANALOG_CONFIG);
    }

    @Override
    public Single<Integer> getRegionChannel(final int payloadSize, final int sf, final RadioRegionsConfigs.RadioRegion region) {

        // Overrides the base lookup so that the slot time depends on the node's live mode and
        // sensor count.
        return getAnalogConfigQuery().flatMap(outCfg -> getSlotTimeForConfig(payloadSize, sf, region, outCfg));
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public Single<SensorConfigAnalog> getSensorConfig() {

        return getAnalogConfigQuery().map(outCfg -> new SensorConfigAnalog(outCfg));
    }


    @Override
    public Single<Integer> getSensorCount() {
        // Resolves to getMaxTakeReadingSeconds for the fetched config, so the value is in seconds,
        // for example 300 in SIPI mode.
        return getAnalogConfigQuery().map(AnalogNode::getMaxTakeReadingSeconds);
    }

    @Override
    public Single<Integer> getPollingInterval() {

        // Resolves to getMinSamplingRateStandalone for the fetched config, for example 300 in SIPI
        // mode.
        return getAnalogConfigQuery().map(AnalogNode::getMinSamplingRateStandalone);
    }

    @Override
    public Completable applySensorConfig(SensorConfigAnalog sensorConfigBase) {
        final SensorConfigAnalog sensorConfigAnalog = sensorConfigBase;

        final RequestContext ctx = new RequestContext(nodeId);
        // we only care about config ack
        ctx.types.add(OutResponseMessage.class);
        // Sends both the volt part and the SIPI part of the config in one message. The reply
        // Single is turned into the returned Completable by AnalogNodeCommand, which is bound to
        // this node.
        return getNodeConnection().request(new AnalogConfigMessage(sensorConfigAnalog.getVoltConfig(),
                sensorConfigAnalog.getSipiConfig()), ctx).flatMapCompletable(new AnalogNodeCommand(this));

    }

    public enum InputType {

        VOLTAGE(0, "Voltage", "V", 6, true, true),
        GAUGE(1, "Gauge", "mV/V", 6, false, false),
        THERMISTOR(2, "Thermistor", "Ohm", 3, false, false),
        CURRENT(3, "Current", "mA", 6, true, true),
        PTC(4, "PTC", "Ohm", 3, false, false),
        POTENTIOMETER(5, "Potentiometer", "V/V", 8, false, false);

        private final int inType;
        private final String label;
        private final String units;
        private final int decimals;
        private final boolean warmup;
        private final boolean confPowerSupply;

        InputType(int inType, String label, String units, int decimals, boolean warmup, boolean confPowerSupply) {
            this.inType = inType;
            this.label = label;
            this.units = units;
            this.decimals = decimals;
            this.warmup = warmup;
            this.confPowerSupply = confPowerSupply;
        }

        /**
         * Indexes by declaration position, which works only while each constant's inType equals
         * its position (0 to 5). A code of 6 or more returns null.
         */
        public static InputType fromCode(int code) {
            final InputType[] values = values();
            if (code < values.length) {
                return values[code];
            } else {
                return null;
            }
        }

        public int getDecimals() {
            return decimals;
        }

        public int getInType() {
            return inType;
        }

        public String getLabel() {
            return label;
        }

        public String getUnits() {
            return units;
        }

        public boolean isConfPowerSupply() {
            return confPowerSupply;
        }

        public boolean isWarmup() {
            return warmup;
        }
    }

    /**
     * The raw counts are kept only for toString and have no getter. Callers read the input type
     * and the processed value.
     */
    public static class Channel implements Serializable {

        private final InputType inType;
        private final int counts;
        private final double processedValue;

        public Channel(InputType inType, int counts, double processedValue) {
            this.inType = inType;
            this.counts = counts;
            this.processedValue = processedValue;
        }

        public InputType getInType() {
            return inType;
        }

        public double getProcessedValue() {
            return processedValue;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "inType=" + inType +
                    ", counts=" + counts +
                    ", processed=" + processedValue +
                    '}';
        }
    }

    public enum Mode {

        MODE_VOLT(0), MODE_SIPI(1);

        private final int code;

        Mode(int code) {
            this.code = code;
        }

        /**
         * Tests one given mode against a wire code. For example, hasCode(1, MODE_SIPI) is true and
         * hasCode(0, MODE_SIPI) is false.
         */
        public static boolean hasCode(int code, Mode Mode2Compare) {
            return Mode2Compare.code == code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum SipiSensorType {

        UNIAXIAL(0, "Uniaxial"), BIAXIAL(1, "Biaxial");

        private final int code;
        private final String label;

        SipiSensorType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Like InputType.fromCode, this relies on code equalling the declaration position. Codes 2
         * and above return null.
         */
        public static SipiSensorType fromCode(int code) {
            final SipiSensorType[] values = values();
            if (code < values.length) {
                return values[code];
            } else {
                return null;
            }
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;

        }
    }

    public static class SipiSensor implements Serializable {

        /**
         * The boxed Double fields may hold null, and toString prints such a field as "null".
         */
        private final Double aAxis;
        private final Double temperature;
        private final Double bAxis;

        public SipiSensor(Double aAxis, Double temperature, Double bAxis) {
            this.aAxis = aAxis;
            this.temperature = temperature;
            this.bAxis = bAxis;
        }

        public Double getAAxis() {
            return aAxis;
        }

        public Double getBAxis() {
            return bAxis;
        }

        public Double getTemperature() {
            return temperature;
        }

        @Override
        public String toString() {
            return "SipiSensor{" +
                    "aAxis=" + aAxis +
                    ", temperature=" + temperature +
                    ", bAxis=" + bAxis +
                    '}';
        }
    }

    public enum OutputPwrSupply {
        _0V(0, "0V"),
        _12V(1, "12V"),
        _24V(2, "24V");

        private final int code;
        private final String label;

        OutputPwrSupply(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Searches by the stored code rather than by position, so the enum order can change
         * freely. An unmatched code such as 3 returns null.
         */
        public static OutputPwrSupply fromCode(int code) {
            final OutputPwrSupply[] values = values();
            for (final OutputPwrSupply supply : values) {
                if (supply.code == code) {
                    return supply;
                }
            }

            return null;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    public enum ChannelId {
        CHANNEL_1("Channel 1"),
        CHANNEL_2("Channel 2"),
        CHANNEL_3("Channel 3"),
        CHANNEL_4("Channel 4");

        private final String label;

        ChannelId(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

}
