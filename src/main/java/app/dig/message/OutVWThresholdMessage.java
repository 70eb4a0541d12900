package app.dig.message;

import g.e.a.a.a.a;
import g.e.a.a.a.f_2;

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
	public void decodePayload(f_2 bitInput) {
		a reader = (a) bitInput;
		// The 32 bits are reinterpreted as an IEEE 754 float. For example, 0x3F800000 gives 1.0.
		int val = reader.e(true, 32);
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
