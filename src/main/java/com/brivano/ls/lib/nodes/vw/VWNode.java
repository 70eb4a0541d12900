/*
 * Drives a VW sensor node over the node connection. It reads and writes the node's channel and
 * sweep configuration, sets an optional magnitude threshold and asks for an immediate raw sample.
 * Each request builds a RequestContext for the node id that names the reply message class it
 * expects. A mapper or checker from the mapping package then turns the reply into the Single or
 * Completable result. Nested enums and value classes describe channels, sweep presets and
 * per-channel readings, and a static table gives a channel count for each key.
 */
package com.brivano.ls.lib.nodes.vw;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import app.node.mapping.vw.CommandResultExtractor;
import app.node.mapping.vw.VWNodeAckMapper;
import app.node.mapping.vw.VWNodeOkMapper;
import app.node.mapping.vw.VWReplyChecker;
import app.node.mapping.vw.VWThresholdReader;
import app.node.session.RequestContext;
import app.radio.message.ConfigMessage;
import app.radio.message.RawSampleNowMessage;
import app.radio.message.VwConfigMessage;
import app.radio.message.VwThresholdMessage;
import app.dig.message.OutReadingVWMessage;
import app.dig.message.OutResponseMessage;
import app.dig.message.OutVWConfigMessage;
import app.dig.message.OutVWMagnitudeDataMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class VWNode extends BaseNode<SensorConfigVW> implements VW
{
    /**
     * Maximum wait for a raw sample reply, in seconds; streamReadings converts it to 10000 ms.
     */
    private static final int MAX_TAKE_READING_TIME_SEC = 10;
    /**
     * Returned as the polling interval, in seconds.
     */
    private static final int MIN_SAMPLING_RATE_TIME_SEC = 10;

    /**
     * Argument passed to RawSampleNowMessage in streamReadings.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Values range from 1 to 5, and 5 is the number of ChannelId constants. getMaxNumChannelsMap
     * returns this map itself.
     */
    private static final Map<Integer, Integer> maxNumChannelsMap =
            new HashMap<Integer, Integer>()
    {{

        /* Max number of channels */
        put(2, 5);
        put(50, 1);
        put(51, 5);
        put(52, 1);
        put(53, 5);
        put(54, 1);
        put(55, 5);
        put(56, 1);
        put(57, 5);
        put(58, 1);
        put(59, 5);
        put(82, 5);

    }};

    private static final NodeType nodeType = NodeType.LS_G6_VW;

    /**
     * Passes OutReadingVWMessage to the base node along with the node id and reply timeout.
     */
    public VWNode(int nodeId, long replyTimeoutMilliseconds)
    {
        super(OutReadingVWMessage.class,
                nodeId,
                replyTimeoutMilliseconds);
    }

    public static Map<Integer, Integer> getMaxNumChannelsMap()
    {
        return maxNumChannelsMap;
    }

    @Override
    public NodeType getNodeType()
    {
        return nodeType;
    }

    /**
     * Declaration order fixes each channel's index, which fromIndex and VWConfig's EnumMap
     * iteration both rely on.
     */
    public enum ChannelId
    {
        CHANNEL_1("Channel 1"),
        CHANNEL_2("Channel 2"),
        CHANNEL_3("Channel 3"),
        CHANNEL_4("Channel 4"),
        CHANNEL_5("Channel 5");

        private final String label;

        ChannelId(String label)
        {
            this.label = label;
        }

        public static ChannelId fromIndex(int index)
        {
            final ChannelId[] values = ChannelId.values();

            // Indexes 0 to 4 map to CHANNEL_1 to CHANNEL_5; fromIndex(5) and higher return null.
            if(index < values.length)
                return values[index];

            return null;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * Each preset carries a code, two labels, a start and end frequency and a duration.
     * SWEEP_CUSTOM holds zeros here, and its real values are the custom fields that VWConfig.build
     * checks.
     */
    public enum Sweep
    {
        SWEEP_A(0, "Sweep A", "A", 450, 1125, 1),
        SWEEP_B(1, "Sweep B", "B", 800, 2000, 5),
        SWEEP_C(2, "Sweep C", "C", 1400, 3500, 25),
        SWEEP_D(3, "Sweep D", "D", 2300, 6000, 125),
        SWEEP_CUSTOM(4, "Sweep Custom", "Custom", 0, 0, 0);

        private final int code;
        private final String label;
        private final String shortLabel;
        public int startFreq;
        public int endFreq;
        public int duration;

        Sweep(int code, String label, String shortLabel,
              int startFreq, int endFreq, int duration)
        {
            this.code = code;
            this.label = label;
            this.shortLabel = shortLabel;
            this.startFreq = startFreq;
            this.endFreq = endFreq;
            this.duration = duration;
        }

        /**
         * Linear search by code. An unknown code such as 5 returns null instead of throwing.
         */
        public static Sweep fromCode(int code)
        {
            return Stream.of(Sweep.values())
                    .filter((sweep) -> sweep.code == code)
                    .findFirst()
                    .orElse(null);

        }

        public int getCode()
        {
            return code;
        }

        public String getLabel()
        {
            return label;
        }

        public String getShortLabel()
        {
            return shortLabel;
        }
    }

    /**
     * One channel reading, pairing a frequency with a thermistor value.
     */
    public static class Channel implements Serializable
    {
        private final double freq;
        private final double thermistor;

        public Channel(double freq, double thermistor)
        {
            this.freq = freq;
            this.thermistor = thermistor;
        }

        public double getFreq()
        {
            return freq;
        }

        public double getThermistor()
        {
            return thermistor;
        }

        @Override
        public String toString()
        {
            return "{" +
                    "freq=" + freq +
                    ", thermistor=" + thermistor +
                    '}';
        }
    }

    public static class MagnitudeChannel implements Serializable
    {
        private final double freq;
        private final float magnitude;

        public MagnitudeChannel(double freq, float magnitude)
        {
            this.freq = freq;
            this.magnitude = magnitude;
        }

        public double getFreq()
        {
            return freq;
        }

        public float getMagnitude()
        {
            return magnitude;
        }

        @Override
        public String toString()
        {
            return "{" +
                    "freq=" + freq +
                    ", magnitude=" + magnitude +
                    '}';
        }
    }

    @Override
    public Single<SensorConfigVW> getSensorConfig()
    {
        // Requests the VW channel config and extracts the command result from the
        // OutVWConfigMessage reply. It then flatMaps that result through VWThresholdReader, which
        // is given this node, to yield the SensorConfigVW.
        return requestReply(OutVWConfigMessage.class, ConfigMessage.ConfigType.VW_CH_CONFIG)
                .map(CommandResultExtractor.INSTANCE)
                .flatMap(new VWThresholdReader(this));
    }

    @Override
    public Single<Integer> getSensorCount()
    {
        // A fixed count of 10 that is not read from the node.
        return Single.just(10);
    }

    @Override
    public Single<Integer> getPollingInterval()
    {
        return Single.just(MIN_SAMPLING_RATE_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigVW unsetSensorConfig)
    {
        final SensorConfigVW vwConfig = unsetSensorConfig;

        // Each request gets its own context, which expects an OutResponseMessage reply.
        final RequestContext configContext = new RequestContext(nodeId);
        configContext.types.add(OutResponseMessage.class);
        // VWNodeAckMapper maps the config reply to a Completable.
        final Completable applyConfig = getNodeConnection().request(new VwConfigMessage(vwConfig.getVwConfig()),
                configContext)
                .flatMapCompletable(new VWNodeAckMapper(this));

        final Float magnitudeThreshold = vwConfig.getMagnitudeThreshold();
        final RequestContext thresholdContext = new RequestContext(nodeId);
        thresholdContext.types.add(OutResponseMessage.class);
        // A null threshold skips the second request and completes at once.
        final Completable vwThreshold = magnitudeThreshold == null
                ? Completable.complete()
                : getNodeConnection().request(new VwThresholdMessage(magnitudeThreshold), thresholdContext)
                .flatMapCompletable(new VWNodeOkMapper(this));

        // andThen subscribes to the threshold step only after the config step completes, and an
        // error from the config step ends the chain.
        return applyConfig.andThen(vwThreshold);
    }

    @Override
    public Single<OutVWMagnitudeDataMessage> streamReadings()
    {
        final RequestContext readingContext = new RequestContext(nodeId);
        readingContext.types.add(OutVWMagnitudeDataMessage.class);

        // Waits up to MAX_TAKE_READING_TIME_SEC * 1000L = 10000 ms for an
        // OutVWMagnitudeDataMessage. The long literal makes the product a long, and VWReplyChecker
        // then maps the reply.
        return getNodeConnection().requestAndWait(new RawSampleNowMessage(DEFAULT_ZERO),
                readingContext,
                MAX_TAKE_READING_TIME_SEC * 1000L)
                .map(VWReplyChecker.INSTANCE);
    }
}
