package mote.protocol.message;

/**
 * Fixed-size bit field over a byte array. Bit 0 is the most significant bit of data[0], and each
 * field is stored MSB first. An offset past the end throws ArrayIndexOutOfBoundsException.
 */
public abstract class BitWriter
{

    public final byte[] data;

    public BitWriter(int size)
    {
        data = new byte[size];
    }

    public BitWriter(byte[] data)
    {
        this.data = data;
    }

    public void setBits(int offset, int length, long value)
    {
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            int mask = 0x80 >> (bit % 8);
            if (((value >> (length - 1 - i)) & 1) != 0) {
                data[bit / 8] |= mask;
            } else {
                data[bit / 8] &= ~mask;
            }
        }
    }

    public long getBits(int offset, int length)
    {
        long value = 0;
        for (int i = 0; i < length; i++) {
            int bit = offset + i;
            value = (value << 1) | ((data[bit / 8] >> (7 - bit % 8)) & 1);
        }
        return value;
    }
}
