/*
 * Builds a 35-byte message with type code 142 in bits 0-7 and the same layout as the channel 0
 * configuration message. That layout is two 4-bit fields, an 8-bit enable map at bits 16-23, then
 * eight 32-bit frequencies from bit 24, ending at bit 279.
 */
package g.i.b.a.h.r1.messages;

public class LoraFccDownChCfgMessage extends BaseMessage {

    public LoraFccDownChCfgMessage() {
        super(35);
        this.setType((short) 142);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraFCCDownChCfg> \n";

        try {
            // Code 142 prints as 0x8e.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [msgVersion=0x" + Long.toHexString((byte)((int)this.getBits(8, 4))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [channelsType=0x" + Long.toHexString((byte)((int)this.getBits(12, 4))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [enableMap=0x" + Long.toHexString((short)((int)this.getBits(16, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [frequencyChannels0To7=";

            for(int index = 0; index < 8; ++index) {
                if (index < 0 || index >= 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Entry i is read at bit 24 + 32*i; a read that throws leaves the earlier entries
                // in the string with no closing bracket.
                s = s + "0x" + Long.toHexString(this.getBits(index * 32 + 0 + 24, 32) & -1L) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
