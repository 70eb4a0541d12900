/*
 * Maps each radio MAC version to a one-byte code and back, and reports whether a version is a WAN
 * variant. One static EnumMap serves both directions: getMacByte reads it by key, while
 * fromMacByte scans its entries for a matching value.
 */
package com.brivano.ls.lib.config.radios;

import com.brivano.ls.lib.exceptions.LsException;

import java.util.EnumMap;
import java.util.Map;

public class RadioMAC {
    public enum VERSIONS {
        EU868_V1,
        US915_V1,
        EU868_WAN_V1_0,
        US915_WAN_V1_0,
        AS923_WAN_V1_0,
        AS925_WAN_V1_0,
        AU915_WAN_V1_0,
    }


    /**
     * Codes do not follow declaration order, so ordinal() cannot replace them: US915_V1 is
     * declared second but encodes as 2.
     */
    private static final EnumMap<VERSIONS, Byte> macValues = new EnumMap<VERSIONS, Byte>(VERSIONS.class) {{
        put(VERSIONS.EU868_V1,            (byte) 0);
        put(VERSIONS.EU868_WAN_V1_0,      (byte) 1);
        put(VERSIONS.US915_V1,            (byte) 2);
        put(VERSIONS.US915_WAN_V1_0,      (byte) 3);
        put(VERSIONS.AS923_WAN_V1_0,      (byte) 4);
        put(VERSIONS.AS925_WAN_V1_0,      (byte) 5);
        put(VERSIONS.AU915_WAN_V1_0,      (byte) 6);

    }};



    /**
     * The byte is boxed for equals, so 3 yields US915_WAN_V1_0, while a byte with no entry, such
     * as 7, throws LsException.
     */
    public static VERSIONS fromMacByte(byte mac) throws LsException {
        for (Map.Entry<VERSIONS, Byte> entry : macValues.entrySet()) {
            if (entry.getValue().equals(mac)) {
                return entry.getKey();
            }
        }


        //Not found
        LsException e = new LsException("Unknown mac version byte " + mac);
        throw e;
    }



    public static byte getMacByte(VERSIONS v){
        return macValues.get(v);
    }

    /**
     * True for the five WAN_V1_0 constants, false for EU868_V1 and US915_V1.
     */
    public static boolean isWanVersion(VERSIONS v){
        switch (v){

            case EU868_V1:
                return false;
            case US915_V1:
                return false;
            case EU868_WAN_V1_0:
                return true;
            case US915_WAN_V1_0:
                return true;
            case AS923_WAN_V1_0:
                return true;
            case AS925_WAN_V1_0:
                return true;
            case AU915_WAN_V1_0:
                return true;
            default:
                throw new IllegalArgumentException("");
        }

    }

}
