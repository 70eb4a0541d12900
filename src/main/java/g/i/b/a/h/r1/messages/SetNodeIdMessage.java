/*
 * Builds a 7-byte message with type code 7 in bits 0-7. Its toString decodes a 32-bit password at
 * bits 8-39 and a 16-bit nodeId at bits 40-55, 56 bits or the 7 bytes passed to the base
 * constructor.
 */
package g.i.b.a.h.r1.messages;

public class SetNodeIdMessage extends BaseMessage {

    public SetNodeIdMessage() {
        super(7);
        this.setType((short) 7);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InSetNodeIdMsg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [password=0x" + Long.toHexString(this.getBits(8, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Skipped from the string if its read throws.
            s = s + "  [nodeId=0x" + Long.toHexString((int)this.getBits(40, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
