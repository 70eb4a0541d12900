/*
 * Builds a 35-byte channel configuration message with type code 133 at bits 0-7. Its toString
 * decodes two 4-bit fields at bits 8-15, an 8-bit enable map at bits 16-23 and eight 32-bit
 * frequencies from bit 24. That is 24 + 8*32 = 280 bits, the 35 bytes given to the base
 * constructor.
 */
package g.i.b.a.h.r1.messages;

public class LoraCh0CfgMessage extends BaseMessage {

    public LoraCh0CfgMessage() {
        super(35);
        this.setType((short) 133);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraCh0Cfg> \n";

        try {
            // Code 133 prints as 0x85.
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
                // Channel i starts at bit 24 + 32*i, so channel 7 spans bits 248-279. If a read
                // throws, the text already appended stays and the closing bracket is skipped.
                s = s + "0x" + Long.toHexString(this.getBits(index * 32 + 0 + 24, 32) & -1L) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
