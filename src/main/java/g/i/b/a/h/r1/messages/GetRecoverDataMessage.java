/*
 * Builds a 10-byte message with type code 3 at bits 0-7. Its toString decodes an 8-bit selector at
 * bits 8-15, then two 32-bit values at bits 16-47 and 48-79. Those 80 bits match the 10 bytes
 * given to the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class GetRecoverDataMessage extends BaseMessage {

    public GetRecoverDataMessage() {
        super(10);
        this.setType((short) 3);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InGetRecoverDataMsg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [amTypeDataZeroForAllTypes=0x" + Long.toHexString((short)((int)this.getBits(8, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Each block is independent, so a failed read drops only that field from the string.
            s = s + "  [startTimeInEpoch=0x" + Long.toHexString(this.getBits(16, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [endTimeInEpoch=0x" + Long.toHexString(this.getBits(48, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
