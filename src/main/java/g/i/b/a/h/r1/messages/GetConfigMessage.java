/*
 * Builds a message with type code 0 in bits 0-7 and an 8-bit requestConfig field at bits 8-15.
 * Those 16 bits match the 2 passed to the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class GetConfigMessage extends BaseMessage {

    public GetConfigMessage() {
        super(2);
        this.setType((short) 0);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InGetCfgMsg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Left out of the string if its read throws ArrayIndexOutOfBoundsException.
            s = s + "  [requestConfig=0x" + Long.toHexString((short)((int)this.getBits(8, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
