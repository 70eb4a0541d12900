/*
 * Builds a 4-byte message with type code 130 in bits 0-7 and a 24-bit samplingPeriod in bits 8-31.
 * Those 32 bits match the 4 passed to the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class SpCfgMessage extends BaseMessage {

    public SpCfgMessage() {
        super(4);
        this.setType((short) 130);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InSpCfgMsg> \n";

        try {
            // Code 130 prints as 0x82.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [samplingPeriod=0x" + Long.toHexString((int)this.getBits(8, 24)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
