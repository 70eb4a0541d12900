/*
 * Builds an 11-byte radio configuration message with type code 132 in bits 0-7. Its toString
 * decodes packed fields of 4, 1, 3, 8, 32 and 16 bits ending at bit 87, 88 bits or the 11 bytes
 * passed to the base constructor. Each field is read and printed on its own, so a read that throws
 * ArrayIndexOutOfBoundsException drops only that field.
 */
package g.i.b.a.h.r1.messages;

public class LoraGeneralCfgMessage extends BaseMessage {

    public LoraGeneralCfgMessage() {
        super(11);
        this.setType((short) 132);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraGeneralCfg> \n";

        try {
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
            s = s + "  [macVersion=0x" + Long.toHexString((byte)((int)this.getBits(12, 4))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Bits 16 to 19 are four one-bit flags, each printing as 0x0 or 0x1.
            s = s + "  [use500kHzCh=0x" + Long.toHexString((byte)((int)this.getBits(16, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [radioEnabled=0x" + Long.toHexString((byte)((int)this.getBits(17, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [etsiEnabled=0x" + Long.toHexString((byte)((int)this.getBits(18, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [adrEnabled=0x" + Long.toHexString((byte)((int)this.getBits(19, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // The spreading factor fills bits 20-23 and finishes the third byte, so txPower is
            // byte-aligned at bits 24-31.
            s = s + "  [spreadingFactor=0x" + Long.toHexString((byte)((int)this.getBits(20, 4))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [txPower=0x" + Long.toHexString((short)((int)this.getBits(24, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Bits 32-34 are reserved, bit 35 is a flag and bits 36-39 hold rx2SF, together
            // filling the fifth byte.
            s = s + "  [reserved2=0x" + Long.toHexString((byte)((int)this.getBits(32, 3))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [useCustomRx2=0x" + Long.toHexString((byte)((int)this.getBits(35, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [rx2SF=0x" + Long.toHexString((byte)((int)this.getBits(36, 4))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // The 32-bit rx2FreqHz spans bits 40-71, and sendSlotTime takes bits 72-87, the last
            // of the 88.
            s = s + "  [rx2FreqHz=0x" + Long.toHexString(this.getBits(40, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [sendSlotTime=0x" + Long.toHexString((int)this.getBits(72, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
