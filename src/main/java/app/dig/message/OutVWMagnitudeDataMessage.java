/*
 * Decodes VW magnitude data (message code 74) into a map from channel to frequency and magnitude.
 * The number of channel records is worked out from the payload length rather than read from the
 * stream, and each record is then read in turn. VWMagnitudeRows formats one such channel for
 * display.
 */
package app.dig.message;

import app.i18n.Strings;

import com.brivano.ls.lib.nodes.vw.VWNode;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

import java.io.IOException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutVWMagnitudeDataMessage extends OutMessage {

	public Integer numChannels;
	public Map<VWNode.ChannelId, VWNode.MagnitudeChannel> channels;

	static {
		// The common label is looked up, but its value is not kept
		Strings.getInstance().getString("out_reading_common_label");
	}
	public static final String FREQUENCY_LABEL = Strings.getInstance().getString("vw_label_frequency");
	public static final String MAGNITUDE_LABEL = Strings.getInstance().getString("vw_label_magnitude");

	public static final Logger LOG = LoggerFactory.getLogger(OutVWMagnitudeDataMessage.class);
	/**
	 * Each channel record is 8 bytes on top of a 6-byte base, so 22 bytes gives (22 - 6) / 8 = 2
	 * channels; any other length is rejected.
	 */
	public static final Map<Integer, Integer> MESSAGE_SIZE_TO_CHANNELS = new HashMap<Integer, Integer>() {{
		put(6, 0);
		put(14, 1);
		put(22, 2);
		put(30, 3);
		put(38, 4);
		put(46, 5);
	}};

	@SuppressWarnings("WeakerAccess")
	public OutVWMagnitudeDataMessage(byte[] payloadBytes) {
		super(payloadBytes, 74);
	}

	public OutVWMagnitudeDataMessage(int prCode, int nodeId) {
		super(74, prCode, nodeId);
	}

	@Override
	public void decodePayload(BitInput bitInput) throws IOException {
		// EnumMap keeps the channels in ChannelId declaration order.
		channels = new EnumMap<>(VWNode.ChannelId.class);

		numChannels = MESSAGE_SIZE_TO_CHANNELS.get(payloadBytes.length);
		if (numChannels == null) {
			LOG.error("Invalid Message size!");
			throw new IOException("Invalid message size");
		}

		double decodedFreq;
		float decodedMag;
		AbstractBitInput reader = (AbstractBitInput) bitInput;
		for (int i = 0; i < numChannels; i++) {
			int channel = reader.readInt(true, 8);
			// Frequency arrives in thousandths of a hertz, so 1234567 becomes 1234.567.
			decodedFreq = reader.readInt(true, 24) / 1000.0;
			// The 32 bits are reinterpreted as an IEEE-754 float, not converted numerically.
			decodedMag = Float.intBitsToFloat(reader.readInt(false, 32));
			VWNode.ChannelId channelId = VWNode.ChannelId.fromIndex(channel);
			// Records with an unknown channel index are read but dropped, so channels can hold
			// fewer entries than numChannels.
			if (channelId != null) {
				channels.put(channelId, new VWNode.MagnitudeChannel(decodedFreq, decodedMag));
			}
		}
	}

	@Override @SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		return new StringBuilder(
				"OutVWMagnitudeDataMessage{" +
				"numChannels=")
				.append(numChannels)
				.append(", channels=")
				.append(channels)
				.append('}')
				.toString();
	}
}
