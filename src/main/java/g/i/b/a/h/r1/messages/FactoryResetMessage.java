/*
 * Builds the factory reset message with type code 8 in bits 0-7. Its toString also reads a 32-bit
 * password at bits 8-39, 40 bits or the 5 bytes passed to the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class FactoryResetMessage extends BaseMessage {

    public FactoryResetMessage() {
        super(5);
        this.setType((short) 8);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InFactoryResetMsg> \n";

        try {
            // A field whose read throws ArrayIndexOutOfBoundsException is left out; the type
            // prints without padding, as 0x8.
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [password=0x" + Long.toHexString(this.getBits(8, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
