package g.i.b.a.h.r1.messages;

/**
 * The 5 passed up matches an 8-bit type followed by the 32-bit token at bits 8..39.
 */
public class LoraCovTestMessage extends BaseMessage {

    public LoraCovTestMessage() {
        super(5);
        this.setType((short) 10);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraCovTest> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [token=0x" + Long.toHexString(this.getBits(8, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
