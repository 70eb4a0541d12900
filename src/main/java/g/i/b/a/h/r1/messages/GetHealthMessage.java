/*
 * Builds a one-byte message whose only field, bits 0-7, holds type code 1, matching the 1 given to
 * the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class GetHealthMessage extends BaseMessage {

    public GetHealthMessage() {
        super(1);
        this.setType((short) 1);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InGetHealthMsg> \n";

        try {
            // Prints 0x1; a throwing read leaves only the header line.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
