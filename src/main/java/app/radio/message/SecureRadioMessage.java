/*
 * Fills a LoraKeyCfgMessage payload with a 16-byte application key from bit 8, a 16-byte network
 * key from bit 136, a 32-bit counter at bit 264 and a 16-bit CRC at bit 296. writeBlocks computes
 * the CRC after writing the keys and counter, so a later change to the payload would not be
 * covered by it. toShorts and sha1 yield byte material in the form writeBlocks takes.
 */
package app.radio.message;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import g.i.b.a.h.r1.messages.LoraKeyCfgMessage;
import app.util.StringBuilders;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureRadioMessage extends TypedMessage<LoraKeyCfgMessage> {

    /**
     * Copies the first 16 bytes and keeps their sign, so 0xFF becomes -1; an input shorter than 16
     * bytes throws, while sha1's 20-byte digest is long enough.
     */
    public final short[] toShorts(final byte[] bytes) {
        final short[] res = new short[16];
        for (int i = 0; i < 16; i++) {
            res[i] = bytes[i];
        }
        return res;
    }

    public final void writeBlocks(final short[] network, final short[] application, final int counter) {
        //[KEY NETWORK]
        for (int i = 0; i < network.length; i++) {
            if (i < 0 || i >= 16) {
                throw new ArrayIndexOutOfBoundsException();
            }
            payload.setBits(StringBuilders.multiplyAdd(i, 8, 0, 136), 8, network[i]);
        }
        //[KEY APPLICATION]
        for (int i = 0; i < application.length; i++) {
            if (i < 0 || i >= 16) {
                throw new ArrayIndexOutOfBoundsException();
            }
            payload.setBits(StringBuilders.multiplyAdd(i, 8, 0, 8), 8, application[i]);
        }
        //[COUNTER]
        payload.setBits(264, 32, counter);

        //[CRC]
        final int crcLen = 16;

        final byte[] content = payload.data;
        final int len = payload.data.length;
        int crc = 0;
        // Bitwise CRC-16 with polynomial 0x1021 and start value 0, most significant bit first,
        // over bytes 1 through len-3; byte 0 and the last two bytes, where the CRC goes, are
        // excluded.
        for (int i = 1; i < len - (crcLen / 8); i++) {
            crc ^= content[i] << (8);
            for (int j = 0; j < 8; j++) {
                final boolean bit15 = ((crc & 0x8000)) != 0;
                crc = crc << 1;
                if (bit15) {
                    crc = crc ^ 0x1021;
                }
            }
        }
        // The shifts carry bits above bit 15, so only the low 16 bits are kept.
        crc = crc & 0xffff;
        payload.setBits(296, crcLen, crc);
    }

    /**
     * SHA-1 of the string's bytes in the platform default charset, returning a 20-byte digest.
     */
    public final byte[] sha1(final String input) {
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.reset();
            return mDigest.digest(input.getBytes());

        } catch (final NoSuchAlgorithmException e) {
            throw new LsRuntimeException(StringBuilders.builder("Algorithm for sha generation not found.")
                    .append(e.getLocalizedMessage())
                    .toString());
        }
    }

    public SecureRadioMessage() {
        super(new LoraKeyCfgMessage());
    }
}
