/*
 * Decodes a bit-packed reading with a node temperature and up to three optional channels, converts
 * each channel's raw count into an engineering value, and builds display sections from the result.
 * decodePayload fills the flag map, the channel count and the per-channel data that getSensorInfos
 * and toString read later, so it must run first. Only enabled channels get an entry in channels.
 * The channel rows are produced by ChannelCollector, which receives each flag entry together with
 * this message and the output list.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.pnode.PicoNode;

import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;
import app.i18n.Strings;
import app.util.NumberFormatter;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PicoReadingMessage extends AbstractReadingMessage {

    public static final String OUT_READING_LABEL = Strings.getInstance().getString("out_reading_common_label");

    public static final String TEMPERATURE_LABEL = Strings.getInstance().getString("pico_label_temperature");
    public static final String INPUT_TYPE_LABEL = Strings.getInstance().getString("pico_label_input_type");
    public static final String READING_LABEL = Strings.getInstance().getString("pico_label_reading");
    public static final String ERROR_REPORTED_LABEL = Strings.getInstance().getString("pico_label_error_reported");
    public static final String ERROR_MESSAGE_NO_CHANNEL = Strings.getInstance().getString("pico_error_message_0ch");

    /**
     * Width of the raw value for each channel once its input type is known: 32 bits for channel 3
     * and 24 for the other two.
     */
    public static final Map<PicoNode.ChannelId, Integer> bitsPerChannel = new HashMap<PicoNode.ChannelId, Integer>() {{
        this.put(PicoNode.ChannelId.CHANNEL_1, 24);
        this.put(PicoNode.ChannelId.CHANNEL_2, 24);
        this.put(PicoNode.ChannelId.CHANNEL_3, 32);
    }};

    public static final Logger LOG = LoggerFactory.getLogger(PicoReadingMessage.class);

    /**
     * Data related to this reading.
     */
    public Map<PicoNode.ChannelId, PicoNode.Channel> channels;

    /**
     * The number of channels in the message.
     */
    public Integer numChannels;

    /**
     * Mask identifying the enabled channels.
     */
    public EnumMap<PicoNode.ChannelId, Boolean> enabledChannels;

    /**
     * Node temperature, in Celsius.
     */
    public Integer temperature;

    /**
     * Report timestamp.
     */
    public ZonedDateTime time;

    /**
     * Constructor for message generation
     * @param node_subtype The node subtype
     * @param node_id The node id
     */
    public PicoReadingMessage(int node_subtype, int node_id) {
        // Stores 71 for the base class, the same value the parsing constructor passes.
        super(71, node_subtype, node_id);
    }

    /**
     * Constructor for parsing a payload.
     * @param payload The message payload
     */
    public PicoReadingMessage(byte[] payload) {
        super(payload, 71);
    }

    @Override
    public void decodePayload(BitInput bitInput) throws java.io.IOException {
        // Recreated on every decode; the flags are read below in channel 3, 2, 1 order.
        enabledChannels = new EnumMap<>(PicoNode.ChannelId.class);

        AbstractBitInput bitPayloadReader = (AbstractBitInput) bitInput;

        // Get report timestamp.
        long timestamp_seconds = bitPayloadReader.readLong(true, 32);
        // Unsigned 32-bit seconds since the epoch, converted to UTC once here so getTimestamp can
        // return it directly.
        time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp_seconds), ZoneOffset.UTC);

        // Signed 8-bit whole degrees, so the range is -128 to 127.
        temperature = bitPayloadReader.readInt(false, 8);

        // Reserved bits, aligning the channel mask to a byte.
        bitPayloadReader.readInt(true, 5);

        // Get the enabled channels bitmask
        channels = new EnumMap<>(PicoNode.ChannelId.class);
        // The header is 32 + 8 + 5 = 45 bits so far, and these three flags bring it to 48.
        this
                .enabledChannels
                .put(
                        PicoNode.ChannelId.CHANNEL_3,
                        bitPayloadReader.readBoolean()
                );

        this
                .enabledChannels
                .put(
                        PicoNode.ChannelId.CHANNEL_2,
                        bitPayloadReader.readBoolean()
                );

        this
                .enabledChannels
                .put(
                        PicoNode.ChannelId.CHANNEL_1,
                        bitPayloadReader.readBoolean()
                );

        // Counts the true flags, from 0 to 3; getSensorInfos shows the no-channel message when the
        // count is zero.
        numChannels = (int) enabledChannels.values().parallelStream().filter(Boolean::booleanValue).count();

        // EnumMap iterates in the declaration order of ChannelId, not in the order the flags were
        // read, and channel data is read in that iteration order, so that order must match the
        // payload.
        for (Map.Entry<PicoNode.ChannelId, Boolean> enabledEntry : enabledChannels.entrySet()) {

            PicoNode.ChannelId channel = enabledEntry.getKey();

            PicoNode.InputType inType = null;
            double value = 0;
            double procVal = 0;

            if (enabledEntry.getValue()) {

                switch (channel) {
                    case CHANNEL_1:
                        // Only channel 1 carries an 8-bit input-type index; channels 2 and 3 have
                        // fixed types and spend no bits on one.
                        inType = PicoNode.InputType.fromIndex(bitPayloadReader.readInt(true, 8));
                        break;

                    case CHANNEL_2:
                        inType = PicoNode.InputType.THERMISTOR;
                        break;

                    case CHANNEL_3:
                        inType = PicoNode.InputType.PULSE_COUNTER;
                        break;

                    default:
                        throw new LsParsingException("Invalid channel.");
                }

                // Reached only when fromIndex gives null for the index read for channel 1.
                if (inType == null) {
                    throw new LsParsingException("Invalid input type.");
                }

                // Read unsigned at the channel's width and held as a double for the conversions
                // below.
                value = bitPayloadReader.readLong(true, bitsPerChannel.get(channel));

                // For a raw value of 8388608 (2^23), a single-ended voltage gives 2.5 V, a
                // potentiometer gives 0.5, a full bridge gives 11000, and a thermistor gives 0; a
                // pulse counter keeps the raw count.
                switch (inType) {
                    case VOLT_SINGLE: // max 5V
                        procVal = value * (5.0 / Math.pow(2.0, 24.0));
                        break;

                    case POTENTIOMETER:
                        procVal = value / Math.pow(2.0, 24.0);
                        break;

                    case FULL_WHEATSTONE_BRIDGE:
                        procVal = value;
                        // With a 24-bit input the denominator is at least 1: raw 0 gives 0 and raw
                        // 16777215 gives 11000 × 16777215.
                        procVal = 11000.0 * procVal / (Math.pow(2.0, 24.0) - procVal);
                        break;

                    case THERMISTOR:
                        procVal = value;
                        // Centers the 24-bit range on its midpoint: raw 0 gives -7.8125, raw 2^23
                        // gives 0, and the top value approaches 7.8125.
                        procVal = (procVal / Math.pow(2.0, 23.0) - 1.0) * 7.8125;
                        break;

                    case PULSE_COUNTER:
                        procVal = value;
                        break;

                    default:
                        throw new LsRuntimeException("Input type does not match any of the cases.");
                }

                int decimals =  inType.getDecimals();
                // Rounds half up to the decimals of the input type, so 2.34567 with 2 decimals
                // becomes 2.35; the raw value is stored alongside it unrounded.
                double roundedProcVal = BigDecimal.valueOf(procVal).setScale(decimals,
                        RoundingMode.HALF_UP).doubleValue();

                // Disabled channels get no entry, so channels.get returns null for them.
                PicoNode.Channel ch = new PicoNode.Channel(inType, (int) value, roundedProcVal);
                channels.put(channel, ch);
            }
        }
    }

    @Override
    public String toString() {
        return "OutReadingPicoMessage{"
                + "channels=" + channels
                + ", numChannels=" + numChannels
                + ", enabledChannels=" + enabledChannels
                + ", temperature=" + temperature
                + ", time=" + time
                + '}';
    }


    @Override
    public ZonedDateTime getTimestamp() {
        return this.time;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        // Starts with a common section holding the node temperature, then adds channel sections or
        // a single no-channel section.
        List<HeaderedDataItem> infos = new ArrayList<>();

        infos.add(new HeaderedDataItem(OUT_READING_LABEL,
                new ArrayList<KeyValueItem>() {
                    {
                        // The whole-degree temperature is converted to Double for the formatter,
                        // which is asked for two decimals here.
                        this.add(
                                new KeyValueItem(
                                        TEMPERATURE_LABEL,
                                        NumberFormatter.format(
                                                Double.valueOf(PicoReadingMessage.this.temperature.intValue()),
                                                2, "ºC")
                                )
                        );
                    }
                }
        ));

        // Unboxes numChannels, so a decode must have run before this point.
        if (numChannels != 0) {
            // forEach hands every channel id and its flag to ChannelCollector, disabled channels
            // included, together with this message and the output list.
            this
                    .enabledChannels
                    .forEach(
                            new ChannelCollector(
                                    this,
                                    infos
                            )
                    );
        } else {
            // When no channel is enabled, a single section under channel 1's label reports the
            // error.
            infos.add(new HeaderedDataItem(
                    PicoNode.ChannelId.CHANNEL_1.getLabel(),
                    new ArrayList<KeyValueItem>() {{
                        this.add(new KeyValueItem(ERROR_REPORTED_LABEL, ERROR_MESSAGE_NO_CHANNEL));
                    }}
            ));
        }

        return infos;
    }
}
