/*
 * Fills a LoraJoinCfgMessage payload with a device address, an application key and fixed join
 * settings. Both constructors turn hex strings into up to eight byte-sized values with hexToShorts
 * and then call writeKeys, which places them at fixed bit offsets. The device address is the
 * built-in base value plus macIncrement. The application key comes either from an MD5 hash of the
 * IMEI or from the same base plus appKeyIncrement.
 */
package app.radio.message;

import com.brivano.ls.lib.config.radios.RadioConfig;

import g.i.b.a.h.r1.messages.LoraJoinCfgMessage;
import app.util.StringBuilders;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RadioKeyMessage extends TypedMessage<LoraJoinCfgMessage> {

    /**
     * Parses hex character pairs into values 0 to 255 in either case; for example, "0A1B" gives
     * {10, 27, 0, 0, 0, 0, 0, 0}. An odd-length string throws when the second digit is missing,
     * and more than 16 digits overrun the 8-element array.
     */
    public static short[] hexToShorts(final String hex) {
        final short[] shorts = new short[8];
        int cnt = 0;
        final char[] hexChars = hex.toCharArray();
        for (int i = 0; i < hexChars.length; i += 2) {
            final short num = Short.parseShort(StringBuilders.builder(String.valueOf(hexChars[i]))
                    .append(hexChars[i + 1])
                    .toString(), 16);
            shorts[cnt] = num;
            cnt++;
        }
        return shorts;
    }

    public final void writeKeys(final RadioConfig cfg, final short[] appKey, final short[] devAddr) {
        // Fixed join fields: bits 144–159 get 7*24*60 = 10080, bits 160–167 get zero, bits 168–175
        // get 6 zero bits then a 2-bit 1, and bits 176–183 get 0x18.
        payload.setBits(144, 16, 7 * 24 * 60);

        payload.setBits(160, 8, 0x00);

        payload.setBits(168, 6, 0x00);
        payload.setBits(174, 2, 0x01);
        payload.setBits(176, 8, 0x18);

        // one byte per key entry, at most 8 entries
        for (int i = 0; i < appKey.length; i++) {
            // An entry past the eighth throws before it is written, leaving earlier bytes already
            // set; bit offsets come from StringBuilders.multiplyAdd with base 80 for the key and
            // 16 for the address.
            if (i < 0 || i >= 8) {
                throw new ArrayIndexOutOfBoundsException();
            }
            payload.setBits(StringBuilders.multiplyAdd(i, 8, 0, 80), 8, appKey[i]);
        }
        for (int i = 0; i < devAddr.length; i++) {
            if (i < 0 || i >= 8) {
                throw new ArrayIndexOutOfBoundsException();
            }
            payload.setBits(StringBuilders.multiplyAdd(i, 8, 0, 16), 8, devAddr[i]);
        }

        final boolean joinBeacon = cfg.isJoinBeacon();
        // Bits 184 and 185 both follow isJoinBeacon.
        if (joinBeacon) {
            payload.setBits(184, 1, 0x01);
            payload.setBits(185, 1, 0x01);
        } else {
            payload.setBits(184, 1, 0x00);
            payload.setBits(185, 1, 0x00);
        }
    }

    public RadioKeyMessage(final RadioConfig radioCfg, final long macIncrement, final String imei) {
        super(new LoraJoinCfgMessage());
        final String initialMac = "70DFD21CCD5EF92F";
        final String initialAddr = addHex(macIncrement, initialMac);
        final short[] devAddr = hexToShorts(initialAddr);

        final BigInteger bMac = new BigInteger(initialMac, 16);

        final BigInteger hashBigInteger;
        try {
            // The IMEI's bytes in the platform default charset are hashed, and the digest is read
            // as a non-negative number.
            final byte[] hash = MessageDigest.getInstance("MD5").digest(imei.getBytes());
            hashBigInteger = new BigInteger(1, hash);
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        final BigInteger fMac = new BigInteger("FFFFF", 16);

        // The hash is reduced modulo 0xFFFFF = 1048575 before being added, so the key exceeds the
        // base by less than 1048575.
        final BigInteger resAppKey = bMac.add(hashBigInteger.mod(fMac));
        final String appKeyHex = resAppKey.toString(16).toUpperCase();
        final short[] appKey = hexToShorts(appKeyHex);

        writeKeys(radioCfg, appKey, devAddr);
    }

    /**
     * Adds a decimal offset to a 64-bit hex value and returns lower-case hex without leading
     * zeros; for example, addHex(1, "0F") gives "10". Sums beyond Long.MAX_VALUE wrap and print in
     * 16-digit two's-complement form.
     */
    public static String addHex(final long dec, final String hex1) {
        final Long hex1Long = Long.parseLong(hex1, 16);
        final Long hex2Long = dec;
        final Long res = hex1Long + hex2Long;
        return Long.toHexString(res);
    }

    public RadioKeyMessage(final RadioConfig cfg, final long macIncrement, final int appKeyIncrement) {
        super(new LoraJoinCfgMessage());
        final String initialMac = "70DFD21CCD5EF92F";
        final String initialAddr = addHex(macIncrement, initialMac);
        final short[] devAddr = hexToShorts(initialAddr);

        // Same base as the address, so equal increments give identical key and address bytes.
        final String initialAppKey = "70DFD21CCD5EF92F";
        final String appKeyHex = addHex(appKeyIncrement, initialAppKey);
        final short[] appKey = hexToShorts(appKeyHex);

        writeKeys(cfg, appKey, devAddr);
    }
}
