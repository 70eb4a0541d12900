/*
 * Builds the two display rows for one VW channel, frequency first and then magnitude.
 */
package app.dig.message;

import radio.coverage.KeyValueItem;

import com.brivano.ls.lib.nodes.vw.VWNode;

import app.util.NumberFormatter;

import java.util.ArrayList;

public class VWMagnitudeRows extends ArrayList<KeyValueItem> {
	public final OutVWMagnitudeDataMessage parent;
	public final VWNode.MagnitudeChannel channel;

	public VWMagnitudeRows(OutVWMagnitudeDataMessage parent, VWNode.MagnitudeChannel channel) {
		this.parent = parent;
		this.channel = channel;
		// Frequency is shown with three decimals and a " Hz" suffix. The float magnitude is
		// widened to double and shown with three decimals and no unit.
		add(new KeyValueItem(OutVWMagnitudeDataMessage.FREQUENCY_LABEL, NumberFormatter.format(
				channel.getFreq(), 3, " Hz")));

		add(new KeyValueItem(OutVWMagnitudeDataMessage.MAGNITUDE_LABEL,
				NumberFormatter.format((double) channel.getMagnitude(), 3, "")));
	}
}
