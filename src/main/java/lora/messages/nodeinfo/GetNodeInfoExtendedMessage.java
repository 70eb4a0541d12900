/*
 * Builds a fixed node-info request with type 67 written by setBits(0, 8, ...) and 0x69 by
 * setBits(8, 8, ...), and renders those fields as text.
 */
package lora.messages.nodeinfo;

import g.i.b.a.h.r1.messages.BaseMessage;

public class GetNodeInfoExtendedMessage extends BaseMessage {

	public GetNodeInfoExtendedMessage() {
		super(4);
		setType((short) 67);
		// backwardFirstByte
		setBits(8, 8, 0x69);
	}

	// type = first byte of payload
	public void setType(short i) { setBits(0, 8, i); }

	@Override
	public String toString() {
		String result = "Message <InGetNodeInfoMsgUseExtended> \n";
		try {
			// Each field is read in its own try block, so a field beyond the message's bits is
			// left out of the text rather than failing the whole string.
			result += "  [type=0x" + Long.toHexString((short)getBits(0,8)) + "]\n";
		} catch (ArrayIndexOutOfBoundsException e) {
			// if have not been provided, no result...
		}
		try { result += "  [backwardFirstByte=0x" + Long.toHexString((short)getBits(8,8)) + "]\n"; }
		catch (ArrayIndexOutOfBoundsException e) {}
		// The constructor never sets this 16-bit field at offset 16, so it prints whatever those
		// bits contain.
		try { result += "  [backwardOtherBytes=0x" + Long.toHexString((int)getBits(16,16)) + "]\n"; }
		catch (ArrayIndexOutOfBoundsException e) {}
		return result;
	}
	
}
