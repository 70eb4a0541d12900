/*
 * Builds a 3-byte message with type code 144 in bits 0-7 and a 16-bit sendSlotTime in bits 8-23.
 * This is the same field that the general configuration message carries at bits 72-87.
 */
package g.i.b.a.h.r1.messages;

public class LoraSlotTimeCfgMessage extends BaseMessage {

    public LoraSlotTimeCfgMessage() {
        super(3);
        this.setType((short) 144);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraSlotTimeCfg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Printed without padding, so 60 appears as 0x3c.
            s = s + "  [sendSlotTime=0x" + Long.toHexString((int)this.getBits(8, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
