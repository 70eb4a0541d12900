/*
 * Decodes a reading from up to four analog channels. A timestamp and four enable bits are followed
 * by one 32-bit record per enabled channel: an 8-bit input type and a 24-bit raw value. The raw
 * value is converted by a formula chosen by the input type, then rounded to that type's decimals.
 * getSensorInfos lists input type and processed value for each enabled channel that was decoded.
 */
package app.dig.message;

import com.brivano.ls.lib.exceptions.LsParsingException;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.analog.AnalogNode;

import app.i18n.Strings;
import app.util.NumberFormatter;
import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * This represents an out reading volt message.
 */
public class OutReadingVoltMessage extends AbstractReadingMessage {

    public ZonedDateTime time;
    public Integer numChannels;
    /**
     * EnumMap iterates in ChannelId declaration order, whatever the insertion order. The channel
     * records in decodePayload are therefore read in that order, not in the order CHANNEL_4 to
     * CHANNEL_1 in which their flags arrive.
     */
    public EnumMap<AnalogNode.ChannelId, Boolean> enabledChannels;
    public static final String commonLabel = Strings.getInstance().getString("out_reading_common_label");
    public static final String inputTypeLabel = Strings.getInstance().getString("volt_label_input_type");
    public static final String readingLabel = Strings.getInstance().getString("volt_label_reading");
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OutReadingVoltMessage.class);

    /**
     * Equal to 195.6521739 × 10^-6. It is used only by the case 4 conversion.
     */
    public final static double voltScale = 195.6521739 / Math.pow(10, 6);
    public Map<AnalogNode.ChannelId, AnalogNode.Channel> channels;


    public OutReadingVoltMessage(byte[] payloadBytes) {
        super(payloadBytes, 67);
    }

    public OutReadingVoltMessage(int prCode, int nodeId) {
        super(67, prCode, nodeId);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return time;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos() {
        List<HeaderedDataItem> lines = new ArrayList<>();

        // A common section with no rows is always added first.
        lines.add(new HeaderedDataItem(commonLabel, new ArrayList<KeyValueItem>() {}));

        for (Map.Entry<AnalogNode.ChannelId, Boolean> entry : enabledChannels.entrySet()) {
            AnalogNode.ChannelId chan = entry.getKey();

            boolean isEnabled = entry.getValue();
            if (!isEnabled) {
                continue;
            }

            //find channel inside list of channels, it should be there
            AnalogNode.Channel channel = channels.get(chan);

            // Enabled channels without a decoded entry are skipped rather than failing.
            if (channel != null) {
                lines.add(new HeaderedDataItem(chan.getLabel(), new ArrayList<KeyValueItem>() {{
                    add(new KeyValueItem(inputTypeLabel, channel.getInType().getLabel()));
                    add(new KeyValueItem(readingLabel, NumberFormatter.format(channel.getProcessedValue(), channel.getInType().getDecimals(), channel.getInType().getUnits())));
                }}));
            }
        }

        return lines;
    }

    @Override
    public void decodePayload(BitInput bitPayloadReader) throws java.io.IOException {
        // Recreated on each decode so flags from an earlier payload are not reused.
        enabledChannels = new EnumMap<>(AnalogNode.ChannelId.class);
        AbstractBitInput reader = (AbstractBitInput) bitPayloadReader;

        //timestamp
        long epochSeconds = reader.readLong(true, 32);
        time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC);

        //skip 4 bits unused
        reader.readInt(true, 4);

        // Stores only enabled channels. Disabled ones have no entry.
        channels = new EnumMap<>(AnalogNode.ChannelId.class);

        //read enabled channels
        enabledChannels.put(AnalogNode.ChannelId.CHANNEL_4, reader.readBoolean());
        enabledChannels.put(AnalogNode.ChannelId.CHANNEL_3, reader.readBoolean());
        enabledChannels.put(AnalogNode.ChannelId.CHANNEL_2, reader.readBoolean());
        enabledChannels.put(AnalogNode.ChannelId.CHANNEL_1, reader.readBoolean());

        // Counts the true flags, giving a value from 0 to 4.
        numChannels = (int) enabledChannels.values().parallelStream().filter(IsTruePredicate.INSTANCE).count();

        // A payload with all four flags clear is rejected, since it would carry no channel
        // records.
        if (numChannels == 0) {
            LOG.error("No channels enabled.");
            throw new LsParsingException("No channels enabled.");
        }

        //volt types
        for (EnumMap.Entry<AnalogNode.ChannelId, Boolean> entry : enabledChannels.entrySet()) {
            boolean isChannelEnable = entry.getValue();
            if (isChannelEnable != true) {
                continue;
            }

            // The per-channel input type code, then the 24-bit raw reading, are read for each
            // enabled channel in turn.
            int refVolt = reader.readInt(true, 8);

            // Codes unknown to InputType give null and abort the decode with LsParsingException.
            AnalogNode.InputType inputType = AnalogNode.InputType.fromCode(refVolt);
            if (inputType == null) {
                throw new LsParsingException("Invalid volt type");
            }

            //read from message
            int rawState = reader.readInt(true, 24);
            double flaotRaw = (double)rawState;
            double processedVal;

            // conversion of the raw reading depends on the input type
            switch (inputType.ordinal()) {
                case 0:
                    processedVal = (4.5/Math.pow(2,24)*flaotRaw - 2.25)*(-5);
                    break;

                case 1:
                    processedVal = (flaotRaw/Math.pow(2, 23)- 1)*7.8125;
                    break;

                case 2:
                    // The raw value is at most 2^24 − 1, so the denominator here is at least 1.
                    processedVal = 11000*flaotRaw/(Math.pow(2,24)- flaotRaw)-2020;
                    break;

                case 3:
                    processedVal = flaotRaw/Math.pow(2,24)*4.5/200*1000;
                    break;

                case 4:
                    processedVal = flaotRaw/Math.pow(2,24)*4.5/voltScale/16;
                    break;

                case 5:
                    processedVal = flaotRaw/Math.pow(2,24);
                    break;
                    
                 default:
                    throw new LsRuntimeException("Input type does not match any of the cases.");
            }

            // Scale the processed readings to the desired decimal precision
            processedVal = BigDecimal.valueOf(processedVal).setScale(inputType.getDecimals(), RoundingMode.HALF_UP).doubleValue();
                   
            //put them in channel map
            channels.put(entry.getKey(), new AnalogNode.Channel(inputType, rawState, processedVal));
        }

    }

    @Override
    public String toString() {
        return "OutReadingVoltMessage{" +
                "time=" + time +
                ", numChannels=" + numChannels +
                ", channels=" + channels +
                '}';
    }

}
