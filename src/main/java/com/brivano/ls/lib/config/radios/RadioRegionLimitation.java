package com.brivano.ls.lib.config.radios;

/*
 * Information about limitations of the regions
 */
public class RadioRegionLimitation {

    // Region
    private RadioRegionsConfigs.RadioRegion region;

    // Default TX power according to the limitations
    private int defaultTxPower;

    /**
     * Pairs a region with its default transmit power. Neither changes after construction because
     * there are no setters.
     */
    public RadioRegionLimitation(RadioRegionsConfigs.RadioRegion region, int defaultTxPower) {
        this.region = region;
        this.defaultTxPower = defaultTxPower;
    }

    public int getDefaultTxPower() {
        return defaultTxPower;
    }

    public RadioRegionsConfigs.RadioRegion getRegion() {
        return region;
    }
}
