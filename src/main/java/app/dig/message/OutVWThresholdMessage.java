/*
 * Decodes the VW threshold message (code 150), whose payload is a single 32-bit float.
 */
package app.dig.message;

import com.github.jinahya.bit.io.AbstractBitInput;
import com.github.jinahya.bit.io.BitInput;

public class OutVWThresholdMessage extends OutMessage {

	@SuppressWarnings("CanBeFinal")
	public float threshold;


	public OutVWThresholdMessage(byte[] payloadBytes) {
		super(payloadBytes, 150);
	}

	public OutVWThresholdMessage(int prCode, int nodeId) {
		super(150, prCode, nodeId);
	}

	@Override
	@SuppressWarnings("SpellCheckingInspection")
	public void decodePayload(BitInput bitInput) throws java.io.IOException {
		AbstractBitInput reader = (AbstractBitInput) bitInput;
		// The bits are reinterpreted as IEEE-754 float bits, so 0x3F800000 yields 1.0f.
		int val = reader.readInt(false, 32);
		threshold = Float.intBitsToFloat(val);
	}

	@Override
	public String toString() {
		return new StringBuilder(
				"OutVWThresholdMessage{" +
				"threshold=")
				.append(threshold)
				.append('}')
				.toString();
	}
}
