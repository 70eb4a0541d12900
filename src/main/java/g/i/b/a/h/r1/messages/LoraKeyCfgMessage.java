/*
 * Builds a 39-byte key configuration message with type code 141 in bits 0-7. Its toString prints
 * two 16-byte arrays at bits 8-135 and 136-263 byte by byte, then a 32-bit netId at bits 264-295
 * and a 16-bit crc at bits 296-311. Those 312 bits are the 39 bytes given to the base constructor.
 */
package g.i.b.a.h.r1.messages;

public class LoraKeyCfgMessage extends BaseMessage {

    public LoraKeyCfgMessage() {
        super(39);
        this.setType((short) 141);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraKeyCfg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [appKey=";

            for(int index = 0; index < 16; ++index) {
                if (index < 0 || index >= 16) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Byte i of appKey is read at bit 8 + 8*i. If a read throws, the bytes already
                // appended remain and the closing bracket is missing.
                s = s + "0x" + Long.toHexString((short)((int)this.getBits(index * 8 + 0 + 8, 8)) & 255) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [netKey=";

            for(int index = 0; index < 16; ++index) {
                if (index < 0 || index >= 16) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // netKey starts at bit 136, right after appKey's 128 bits.
                s = s + "0x" + Long.toHexString((short)((int)this.getBits(index * 8 + 0 + 136, 8)) & 255) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [netId=0x" + Long.toHexString(this.getBits(264, 32)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [crc=0x" + Long.toHexString((int)this.getBits(296, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
