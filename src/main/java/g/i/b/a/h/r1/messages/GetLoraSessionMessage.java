/*
 * Builds a one-byte message carrying only type code 15 in bits 0-7, the same single-field layout
 * as the health message with a different code.
 */
package g.i.b.a.h.r1.messages;

public class GetLoraSessionMessage extends BaseMessage {

    public GetLoraSessionMessage() {
        super(1);
        this.setType((short) 15);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InGetLoraSession> \n";

        try {
            // Code 15 prints as 0xf.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
