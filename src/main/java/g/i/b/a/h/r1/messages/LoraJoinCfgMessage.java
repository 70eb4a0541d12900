/*
 * Builds a 24-byte join configuration message with type code 148 in bits 0-7. Its toString decodes
 * a version byte, two 8-byte identifiers, a 16-bit value, three byte-sized groups of retry and
 * link settings, and a final byte of two flags and six reserved bits. That is 192 bits in all, the
 * 24 bytes given to the base constructor. A field whose read throws ArrayIndexOutOfBoundsException
 * is skipped, and later fields are still tried.
 */
package g.i.b.a.h.r1.messages;

public class LoraJoinCfgMessage extends BaseMessage {

    public LoraJoinCfgMessage() {
        super(24);
        this.setType((short) 148);
    }

    public void setType(short value) {
        this.setBits(0, 8, value);
    }

    @Override
    public String toString() {
        String s = "Message <InLoraJoinCfg> \n";

        try {
            s = s + "  [type=0x" + Long.toHexString((short)((int)this.getBits(0, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [cfgVersion=0x" + Long.toHexString((short)((int)this.getBits(8, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [devEUI=";

            for(int index = 0; index < 8; ++index) {
                if (index < 0 || index >= 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Byte i of devEUI is at bit 16 + 8*i, so it fills bits 16-79. Bytes print in
                // ascending bit order without padding, such as 0x5.
                s = s + "0x" + Long.toHexString((short)((int)this.getBits(index * 8 + 0 + 16, 8)) & 255) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [appEUI=";

            for(int index = 0; index < 8; ++index) {
                if (index < 0 || index >= 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // appEUI follows at bit 80 + 8*i, covering bits 80-143. A throw mid-loop keeps the
                // bytes already appended and omits the closing bracket.
                s = s + "0x" + Long.toHexString((short)((int)this.getBits(index * 8 + 0 + 80, 8)) & 255) + " ";
            }

            s = s + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [maxTimeWithoutDownlinkInMin=0x" + Long.toHexString((int)this.getBits(144, 16)) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [joinRetryMaxTimeDivisor=0x" + Long.toHexString((short)((int)this.getBits(160, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Bits 168-173 and 174-175 share one byte: a 6-bit multiplier and a 2-bit value.
            s = s + "  [joinRetryMinTimeMultiply=0x" + Long.toHexString((byte)((int)this.getBits(168, 6))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [joinRetryMultiplierWhenFail=0x" + Long.toHexString((byte)((int)this.getBits(174, 2))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [maxNumLinkChecksSendBeforeReconnect=0x" + Long.toHexString((short)((int)this.getBits(176, 8))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            // Bits 184 and 185 are single-bit modes, and bits 186-191 finish the last byte.
            s = s + "  [activationMode=0x" + Long.toHexString((byte)((int)this.getBits(184, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [frameCntMode=0x" + Long.toHexString((byte)((int)this.getBits(185, 1))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        try {
            s = s + "  [reserved=0x" + Long.toHexString((byte)((int)this.getBits(186, 6))) + "]\n";
        } catch (ArrayIndexOutOfBoundsException e) {
            ;
        }

        return s;
    }
}
