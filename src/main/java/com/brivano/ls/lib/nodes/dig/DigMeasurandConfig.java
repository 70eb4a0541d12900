/*
 * Holds a digital measurand sensor's protocol code and segment count, plus the node limits that
 * callers check against. The MeasurandProtocol enum maps protocol codes to constants.
 */
package com.brivano.ls.lib.nodes.dig;

public class DigMeasurandConfig {

    /**
     * Node-specific limits
     */
    public static final int MEASURAND_MAX_SEGMENTS = 100;
    /**
     * Together with MEASURAND_MAX_SEGMENTS, this gives a valid segment range of 0 to 100
     * inclusive. The constructor does not enforce that range.
     */
    public static final int MEASURAND_MIN_SEGMENTS = 0;

    /**
     * The spread factor may be 7 or 8, and 8 is the default; no field here stores it.
     */
    public static final int MAX_SPREAD_FACTOR = 8;
    public static final int MIN_SPREAD_FACTOR = 7;
    public static final int DEFAULT_SPREAD_FACTOR = 8;

    /**
     * Equals the highest MeasurandProtocol code, which is LP at 1.
     */
    public static final int PROTOCOL_LIMIT = 1;

    private final Integer protocol;
    private Integer numberOfSegments;

    /**
     * The protocol is stored as a raw Integer code, not as a MeasurandProtocol; fromCode converts
     * it.
     */
    public DigMeasurandConfig(Integer protocol, Integer numberOfSegments) {
        this.protocol = protocol;
        this.numberOfSegments = numberOfSegments;
    }

    public Integer getNumberOfSegments() {
        return numberOfSegments;
    }

    public Integer getProtocol() {
        return protocol;
    }

    @Override
    public String toString() {
        return "DigMeasurandSaavConfig{" +
                "protocol=" + protocol +
                ", numberOfSegments=" + numberOfSegments +
                '}';
    }

    public enum MeasurandProtocol{
        REGULAR(0, "Regular Protocol"),
        LP(1, "LP Protocol");


        private final int code;
        private final String label;

        MeasurandProtocol(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        /**
         * Does a linear scan over the constants and returns null for any unmatched code; for
         * example, 0 gives REGULAR, 1 gives LP and 2 gives null.
         */
        public static MeasurandProtocol fromCode(final int code){

            MeasurandProtocol[] values = MeasurandProtocol.values();
            for (MeasurandProtocol m : values) {
                if (m.code == code) return m;
            }

            return null;
        }

    }
}
