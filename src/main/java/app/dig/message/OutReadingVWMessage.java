/*
 * Decodes a vibrating-wire reading: a UTC timestamp, a pressure, and up to five channel records of
 * frequency and thermistor resistance stored in an EnumMap by channel id. The channel count is not
 * in the payload; it is inferred from the payload length through channelIndexByCode.
 * getSensorInfos turns the decoded values into display sections, formatting frequency, a digits
 * value and resistance. It relies on decodePayload having filled channels first.
 */
package app.dig.message;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.i18n.Strings;
import app.util.NumberFormatter;
import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This represents an out reading VW message.
 */
public class OutReadingVWMessage extends AbstractReadingMessage {

    public ZonedDateTime time;
    public double pressure;
    /**
     * Derived from the payload length, not read from the bits. It is null only if decoding failed
     * at the length check.
     */
    public Integer numChannels;
    public Map<VWNode.ChannelId, VWNode.Channel> channels;

    public static final String pressureLabel = Strings.getInstance().getString("vw_label_pressure");
    public static final String commonLabel = Strings.getInstance().getString("out_reading_common_label");
    public static final String frequencyLabel = Strings.getInstance().getString("vw_label_frequency");
    public static final String thermistorLabel = Strings.getInstance().getString("vw_label_thermistor");
    public static final String sensorNotDetectedLabel = Strings.getInstance().getString("vw_label_sensor_not_detected");

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OutReadingVWMessage.class);

    // number of channels by payload size
    public static final Map<Integer, Integer> channelIndexByCode = new HashMap<Integer, Integer>() {
        {
            // Keys step by 8 bytes, the size of one channel record (8+24+32 bits). A 12-byte
            // payload carries no channels, 28 bytes carries 2 and 52 bytes carries 5.
            put(12, 0);
            put(20, 1);
            put(28, 2);
            put(36, 3);
            put(44, 4);
            put(52, 5);
        }
    };

    public OutReadingVWMessage(byte[] payloadBytes) {
        super(payloadBytes, 65);
    }

    public OutReadingVWMessage(int prCode, int nodeId) {
        super(65, prCode, nodeId);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return time;
    }

    /**
     * Whether the frequency is not the value reported when no sensor is detected.
     */
    public static boolean isValidFrequency(Double frequency) {
        // 16777.215 is the largest 24-bit raw value, 16777215, divided by 1000 in decodePayload.
        // The comparison unboxes the Double and tests exact equality.
        if (frequency == 16777.215) {
            return false;
        }
        return true;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        List<HeaderedDataItem> lines = new ArrayList<>();

        // The common pressure section is omitted when prCode is 82. Every other code gets it, with
        // pressure at 1 decimal in mBar.
        if (this.prCode != 82) {
            lines.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {{
                        add(new KeyValueItem(pressureLabel, NumberFormatter.format(getPressure(),  1, " mBar")));
                }}));
        }

        // Only indices 0 to 4 are tried. Indices without a ChannelId, or ids absent from channels,
        // produce no section.
        for (int i = 0; i < 5; i++) {
            VWNode.ChannelId chan = VWNode.ChannelId.fromIndex(i);
            if (chan != null) {
                VWNode.Channel channel = channels.get(chan);
                if (channel != null) {
                    lines.add(new HeaderedDataItem(chan.getLabel(), new ArrayList<KeyValueItem>() {{
                                double frequency = channel.getFreq();
                                add(new KeyValueItem(frequencyLabel, isValidFrequency(frequency) ? NumberFormatter.format(frequency, 3, " Hz") : sensorNotDetectedLabel));
                                if (isValidFrequency(channel.getFreq())) {
                                    // The extra row is frequency squared over 1000, e.g. 2000 Hz
                                    // gives 4000 digits. It is shown only for a valid frequency.
                                    add(new KeyValueItem("", NumberFormatter.format(frequency * frequency / 1000d, 9, " Digits")));
                                }
                                add(new KeyValueItem(thermistorLabel, NumberFormatter.format(channel.getThermistor(), 3, " Ohm")));
                    }}));
                }
            }
        }

        return lines;
    }

    @Override
    public void decodePayload(BitInput bitPayloadReader) throws IOException {
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        //timestamp
        long epochSeconds = reader.readLong(true, 32);
        // Unsigned 32-bit epoch seconds, interpreted in UTC.
        time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC);
        //pressure (divide tenths of mBar)
        pressure = reader.readInt(true, 16) / 10d;

        // A fresh map on each decode, so channels from an earlier decode never linger.
        channels = new EnumMap<>(VWNode.ChannelId.class);

        //the number of channels depends on the message size

        numChannels = channelIndexByCode.get(payloadBytes.length);
        // An unlisted payload length aborts with IOException after time and pressure have already
        // been set.
        if (numChannels == null) {
            LOG.error("Invalid Message size!");
            throw new IOException("Invalid message size");
        }

        for (int i = 0; i < numChannels; i++) {
            //channel
            int chanReference = reader.readInt(true, 8);
            //frequency
            int frequencyIntHz = reader.readInt(true, 24);
            // Raw milli-hertz become hertz with 3 decimals, e.g. 1500000 becomes 1500.000 Hz. The
            // thermistor value below likewise becomes ohms, e.g. 3250000 becomes 3250.0.
            double frequency = (double) frequencyIntHz / 1000;

            //thermistor
            long thermistorResistanceOhmMillis = reader.readLong(true, 32);
            //Thermistor value (3 decimals)
            double thermistor = (double) thermistorResistanceOhmMillis / 1000;

            // A record with an unknown channel id is still fully read, so later records stay
            // aligned, but it is not stored. A repeated id overwrites the earlier entry.
            VWNode.ChannelId channelId = VWNode.ChannelId.fromIndex(chanReference);
            if (channelId != null) {
                channels.put(channelId, new VWNode.Channel(frequency, thermistor));
            }
        }
    }

    public double getPressure() {
        return pressure;
    }

    @Override
    public String toString() {
        return "OutReadingVWMessage{" +
                "time=" + time +
                ", pressure=" + pressure +
                ", numChannels=" + numChannels +
                ", channels=" + channels +
                '}';
    }
}
