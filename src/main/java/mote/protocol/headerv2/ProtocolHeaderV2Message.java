/*
 * Wraps raw received bytes as a header message and renders its fields (version, reserved, product
 * code, mote id, sequence number and type) as hex text for display.
 */
package mote.protocol.headerv2;

import mote.protocol.message.ProtocolMessage;

public class ProtocolHeaderV2Message extends ProtocolMessage {

    public ProtocolHeaderV2Message(byte[] readBytes) {
        super(readBytes);
    }

    @Override
    public String toString() {

        String s = "Message <ProtocolHeaderV2>" + " \n";

        // Each field is read in its own try block, so a byte array too short for one field drops
        // only that line and later fields are still attempted.
        try {
            // Each position advances by the previous field's width (0, 4, 8, 16, 32, 40), so the
            // fields lie side by side across 48 bits.
            s += "  [version=0x" + Long.toHexString((byte) getBits(0, 4)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        try {
            s += "  [reserved=0x" + Long.toHexString((byte) getBits(4, 4)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        try {
            s += "  [productCode=0x" + Long.toHexString((short) getBits(8, 8)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        try {
            s += "  [moteId=0x" + Long.toHexString((int) getBits(16, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        try {
            s += "  [seqNbr=0x" + Long.toHexString((short) getBits(32, 8)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        try {
            s += "  [type=0x" + Long.toHexString((short) getBits(40, 8)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return s;
    }
}
