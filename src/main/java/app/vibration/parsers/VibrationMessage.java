/*
 * Decodes a vibration reading from a 32-bit timestamp, some skipped bits and a 2-bit output
 * parameter. A parser chosen for that parameter then reads the rest of the payload and supplies
 * the sensor info items.
 */
package app.vibration.parsers;

import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import app.dig.message.AbstractReadingMessage;
import app.util.NumberFormatter;
import com.github.jinahya.bit.io.BitInput;
import radio.coverage.HeaderedDataItem;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;

public class VibrationMessage extends AbstractReadingMessage
{
    public long epochSeconds;

    public ZonedDateTime timestamp;
    public DynamicConfig.OutputParameter outputParameter;
    public PayloadParser parser;

    public VibrationMessage(int nodeId, int seqNbr)
    {
        super(83, nodeId, seqNbr);
    }
    public VibrationMessage(byte[] headerBytes)
    {
        super(headerBytes, 83);
    }

    @Override
    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    @Override
    public List<HeaderedDataItem> getSensorInfos()
    {
        // The parser stays null when decoding saw NO_OUTPUT or decodePayload has not run, so
        // callers get an empty list.
        if ( parser == null)
        {
            return Collections.emptyList();
        }
        return parser.getReadings();
    }

    @Override
    public void decodePayload(BitInput payloadInput) throws java.io.IOException
    {
        com.github.jinahya.bit.io.AbstractBitInput reader = (com.github.jinahya.bit.io.AbstractBitInput) payloadInput;

        //Timestamp
        epochSeconds = reader.readLong( true, 32);
        // The unsigned 32 bits are read into a long, so values above Integer.MAX_VALUE stay
        // positive seconds; the zone is always UTC.
        timestamp = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC);

        //Skipped bits
        reader.readInt( true, 4);

        reader.readInt( true, 2);

        //Output parameter
        outputParameter = DynamicConfig.OutputParameter.fromValue( reader.readInt( true, 2));
        if ( outputParameter != DynamicConfig.OutputParameter.NO_OUTPUT)
        {
            //Parser for DIN or ISO
            parser = NumberFormatter.createParser( outputParameter);
            // The parser continues on the same reader, starting right after the 2-bit output
            // parameter, so the skipped reads above must stay in place.
            parser.parse( reader);
        }
    }

}
