/*
 * The Pico node: three input channels whose configuration is read from and written to the device.
 * getSensorConfig requests the Pico config and wraps the OutPicoConfigMessage reply in a
 * SensorConfigPico. getSensorCount and getPollingInterval each build on that call, summing a
 * per-channel value over the enabled channels and then applying AddTenFunction or AddFiveFunction.
 * applySensorConfig sends the whole PicoConfig in one PicoConfigMessage, and PicoOkMapper judges
 * the reply. ChannelId and InputType fix which input types each channel accepts.
 */
package com.brivano.ls.lib.nodes.pnode;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.mapping.pico.AddFiveFunction;
import app.node.mapping.pico.AddTenFunction;
import app.node.mapping.pico.ChannelMilliToSeconds;
import app.node.mapping.pico.PicoChannelLookup;
import app.node.mapping.pico.PicoOkMapper;
import app.node.session.RequestContext;
import app.dig.message.OutPicoConfigMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.PicoReadingMessage;
import app.radio.message.ConfigMessage;
import app.radio.message.PicoConfigMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class PicoNode extends BaseNode<SensorConfigPico> implements Pico {

    private static final NodeType nodeType = NodeType.LS_G6_PICO;

    public enum ChannelId {
        /**
         * Channel 1 is the only channel with a choice of input type, and
         * PicoConfig.resolveInputType relies on the same split.
         */
        CHANNEL_1("Channel 1", Arrays.asList(InputType.FULL_WHEATSTONE_BRIDGE,
                InputType.POTENTIOMETER,
                InputType.VOLT_SINGLE)
        ),
        CHANNEL_2("Channel 2", Collections.singletonList(InputType.THERMISTOR)),
        CHANNEL_3("Channel 3", Collections.singletonList(InputType.PULSE_COUNTER));

        private final String label;
        private final List<InputType> inputTypes;

        ChannelId(String label, List<InputType> inputTypes) {
            this.label = label;
            this.inputTypes = inputTypes;
        }

        public List<InputType> getInputTypes() {
            return inputTypes;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns null when no label matches. The labels are distinct, so findAny can only find
         * one candidate.
         */
        public static ChannelId fromLabel(String label) {
            return Stream.of(ChannelId.values())
                    .filter(channel -> matchesLabel(label, channel))
                    .findAny()
                    .orElse(null);
        }

        /**
         * A null label gives false rather than an exception, since equals is called on the
         * channel's own label.
         */
        public static boolean matchesLabel(String label, ChannelId channel) {
            return channel.label.equals(label);
        }
    }

    /**
     * Pico input types with their code, label, units and decimals.
     */
    public enum InputType {
        /**
         * The first number is the device input code, which skips 3, so codes are not declaration
         * positions: THERMISTOR has code 4 but position 3.
         */
        FULL_WHEATSTONE_BRIDGE(0, "Full Wheatstone Bridge", "mV/V", 6, true),
        POTENTIOMETER(1, "Potentiometer", "V/V", 8, true),
        VOLT_SINGLE(2, "Volt Single Ended", "V", 6, true),
        THERMISTOR(4, "Thermistor", "Ohm", 3, true),
        PULSE_COUNTER(5, "Pulse Counter", "", 0, false),
        ;

        private final int inType;
        private final String label;
        private final String units;
        private final int decimals;
        private final boolean hasWarmup;

        InputType(int inType, String label, String units, int decimals, boolean hasWarmup) {
            this.inType = inType;
            this.label = label;
            this.units = units;
            this.decimals = decimals;
            this.hasWarmup = hasWarmup;
        }

        /**
         * Works on declaration position, not on the inType code, so index 3 returns THERMISTOR,
         * whose code is 4. Indexes of 5 and above return null, and a negative index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static InputType fromIndex(int index) {
            InputType[] inputTypes = values();
            if (index < 5) {
                return inputTypes[index];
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


        public boolean hasWarmup() {
            return hasWarmup;
        }
    }

    /**
     * One channel value: the input type, the counts and the processed value.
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
            return new StringBuilder("Channel{")
                    .append("inType=")
                    .append(inType)
                    .append(", counts=")
                    .append(counts)
                    .append(", processed=")
                    .append(processedValue)
                    .append('}')
                    .toString();
        }
    }

    private final static int MIN_SAMPLING_RATE_TIME_SEC = 5;
    private final static int MAX_TAKE_READING_TIME_SEC = 10;
    public final static int DEFAULT_VALUE = 0;


    /**
     * Passes PicoReadingMessage to BaseNode as this node's readings type.
     */
    public PicoNode(int nodeId, long nodeUid) {
        super(PicoReadingMessage.class, nodeId, nodeUid);
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public Single<SensorConfigPico> getSensorConfig() {
        // Asks for the PICO_CONFIG config with OutPicoConfigMessage as the reply type, and wraps
        // the reply through SensorConfigPico's message constructor.
        return requestReply(OutPicoConfigMessage.class, ConfigMessage.ConfigType.PICO_CONFIG)
                .map(SensorConfigPico::new);
    }

    @Override
    public Single<Integer> getSensorCount() {
        // Needs a full config round trip first. Entries with a false flag are dropped. Each
        // enabled channel is looked up by PicoChannelLookup and passed through
        // ChannelMilliToSeconds, whose result must be an Integer for the cast, and the total goes
        // through AddTenFunction. A null enabled flag throws NullPointerException in the filter,
        // and with no enabled channels the sum is 0.
        return getSensorConfig()
                .map(SensorConfigPico::getPicoConfig)
                .map(config -> config.getEnabledChannelsMap().entrySet().stream()
                        .filter(Map.Entry::getValue)
                        .map(new PicoChannelLookup(config))
                        .map(ChannelMilliToSeconds.INSTANCE)
                        .mapToInt(m -> (Integer) m)
                        .sum())
                .map(AddTenFunction.INSTANCE);
    }

    @Override
    public Single<Integer> getPollingInterval() {
        // Same enabled-channel sum as getSensorCount, finished with AddFiveFunction instead; keep
        // the two pipelines in step when changing either.
        return getSensorConfig()
                .map(SensorConfigPico::getPicoConfig)
                .map(config -> config.getEnabledChannelsMap().entrySet().stream()
                        .filter(Map.Entry::getValue)
                        .map(new PicoChannelLookup(config))
                        .map(ChannelMilliToSeconds.INSTANCE)
                        .mapToInt(m -> (Integer) m)
                        .sum())
                .map(AddFiveFunction.INSTANCE);
    }

    @Override
    public Completable applySensorConfig(SensorConfigPico newSensorConfig) {
        SensorConfigPico sensorConfigPico = newSensorConfig;
        // Only OutResponseMessage replies are accepted, and PicoOkMapper maps the reply to the
        // returned Completable. A null newSensorConfig throws NullPointerException at
        // getPicoConfig.
        RequestContext requestContext = new RequestContext(nodeId);
        requestContext.types.add(OutResponseMessage.class);
        return
                getNodeConnection().request(new PicoConfigMessage(sensorConfigPico.getPicoConfig()),
                requestContext)
                        .flatMapCompletable(new PicoOkMapper(this));
    }
}
