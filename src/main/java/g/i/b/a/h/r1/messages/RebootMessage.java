/*
 * Builds a one-byte message holding only type code 9 in bits 0-7, which toString prints as 0x9.
 */
package g.i.b.a.h.r1.messages;

public class RebootMessage extends BaseMessage {

    public RebootMessage() {
        super(1);
        this.setType((short) 9);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InRebootMsg> \n";

        try {
            // If this read throws ArrayIndexOutOfBoundsException, only the header line is
            // returned.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
