package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import static org.junit.Assert.assertEquals;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RadioRegion;
import com.brivano.ls.lib.nodes.laser.SensorConfigLaser;

import java.util.EnumMap;

import org.junit.Test;

import radio.coverage.CoverageEstimate;
import radio.coverage.CoverageEstimate.CoverageQuality;
import radio.coverage.CoverageEstimate.SpreadFactor;

/** The coverage quality the app computes from the packets heard per spreading factor. */
public class CoverageQualityTest {

    /** Quality of these counts (SF7 first) in Europe, the spreading factors above 9 left out or not. */
    static CoverageQuality quality(boolean capAtSf9, int... counts) {
        CurrentConfig.getInstance().setConfig(new SensorConfigLaser());
        EnumMap<SpreadFactor, Integer> heard = new EnumMap<>(SpreadFactor.class);
        for (int i = 0; i < counts.length; i++) {
            heard.put(SpreadFactor.values()[i], counts[i]);
        }
        return new CoverageEstimate(RadioRegion.EUROPE, 0L, 1L, 0L, 0, heard, capAtSf9).quality;
    }

    @Test
    public void weightedShareOfTheExpectedPacketsFallsIntoItsBand() {
        // SF7..SF9 weigh 1, 2, 3 and expect 10 each: 10, 10, 4 heard is 0.70
        assertEquals(CoverageQuality.GOOD, quality(true, 10, 10, 4));
        assertEquals(CoverageQuality.FAIR, quality(true, 10, 10, 2));
        assertEquals(CoverageQuality.FAIR, quality(true, 10, 8, 0));
        assertEquals(CoverageQuality.POOR, quality(true, 10, 6, 0));
        assertEquals(CoverageQuality.POOR, quality(true, 6, 5, 0));
        assertEquals(CoverageQuality.BAD, quality(true, 4, 5, 0));
        assertEquals(CoverageQuality.BAD, quality(true, 7, 0, 0));
        assertEquals(CoverageQuality.NO_SIGNAL, quality(true, 5, 0, 0));
    }

    @Test
    public void spreadingFactorsAboveNineCountOnlyWhenNotCapped() {
        assertEquals(CoverageQuality.NO_SIGNAL, quality(true, 0, 0, 0, 5, 5, 5));
        // Europe goes up to SF11: 5 of 5 on SF10 and SF11 weigh 9 of 15
        assertEquals(CoverageQuality.FAIR, quality(false, 0, 0, 0, 5, 5, 5));
    }
}
