/*
 * Builds a fixed table of radio region settings once, in a static initializer, into a shared
 * EnumMap keyed by RadioRegion, and offers static lookups over it. Each RegionConfig bundles a
 * band, the ETSI and ADR option pairs, a spreading-factor range, a default transmit power, the
 * channel frequency groups and a MAC version. The four entries built with a plan-name list also
 * carry their own tuning values. Lookups read the map directly, so every RadioRegion constant
 * needs an entry, and the initializer supplies all nineteen. Reverse lookup splits regions by
 * whether RadioMAC counts their MAC version as WAN, then matches a full eight-slot frequency row
 * to return the region and the row index.
 */
package com.brivano.ls.lib.config.radios;

import com.brivano.ls.lib.config.radios.RadioMAC.VERSIONS;
import com.brivano.ls.lib.exceptions.LsException;

import java.util.ArrayList;
import java.util.Arrays;
import org.apache.commons.lang3.ArrayUtils;
import java.util.EnumMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Everything here works through the static map and static methods; the nested types are data
 * holders whose public fields callers read directly.
 */
public class RadioRegionsConfigs {

    private static RadioRegionsConfigs singletonInstance;

    /**
     * Private, and used only by findRegionAndGroup to log a failed match just before it throws.
     */
    private static final Logger log = LoggerFactory.getLogger(RadioRegionsConfigs.class);

    /**
     * final makes the map reference constant, but entries can still be replaced with put and the
     * non-final fields of each RegionConfig reassigned, and any such change is seen by every
     * static lookup. EnumMap keeps its keys in enum declaration order.
     */
    public static final EnumMap<RadioRegion, RegionConfig> regionsMap;

    static {
        // Runs once at class initialisation, before any static method can read the map. Each
        // frequency row holds exactly eight values in Hz, with 0 in unused slots. A value keeps
        // its slot, so zeros can sit at the start or middle of a row (as in _926C and _922S) as
        // well as the end, and findRegionAndGroup compares rows slot by slot.
        regionsMap = new EnumMap<>(RadioRegion.class);

        // Together with EUROPE_WAN, one of two entries whose ETSI option is both configurable and
        // on by default; every other entry uses (false, false). It has a single row of six
        // frequencies plus two zero slots and default row 0, with no group labels or downlink
        // list, so downFreqs stays eight zeros.
        regionsMap.put(RadioRegion.EUROPE, new RegionConfig(FreqBand.CE, new EtsiConfiguration(true, true), new AdrConfiguration(true, true),
                                                            new SfConfiguration(7, 11, 11), false, 14,
                                                            new FrequencyConfiguration(new long[][] { { 868100000, 868300000, 868500000, 868850000, 869050000, 869525000, 0, 0 } }, 0),
                                                            VERSIONS.EU868_V1));

        // Shares EUROPE's band and MAC version but has a different row, so findRegionAndGroup
        // tells the two apart by frequencies alone.
        regionsMap.put(RadioRegion.MALAYSIA_LEGACY, new RegionConfig(FreqBand.CE, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                                     new SfConfiguration(7, 9, 9), false, 14,
                                                                     new FrequencyConfiguration(new long[][] { { 869100000, 869300000, 869500000, 869700000, 869900000, 0, 0, 0 } }, 0),
                                                                     VERSIONS.EU868_V1));

        // Eight rows of eight channels 200 kHz apart give 64 channels. Each label from
        // formatFreqGroup(row, row*8, row*8+7, ...) names its row's channel range; for example,
        // row 2 gives "2 - Freq. Group 2 (Channels 16-23)". The label flagged as default and the
        // final defaultIdx argument both point at row 0, and the two are kept in step. The
        // separate eight-value array becomes downFreqs.
        regionsMap.put(RadioRegion.FCC, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                         new SfConfiguration(7, 11, 9), false, 20,
                                                         new FrequencyConfiguration(new long[][] { { 902300000, 902500000, 902700000, 902900000, 903100000, 903300000, 903500000, 903700000 },
                                                                                                   { 903900000, 904100000, 904300000, 904500000, 904700000, 904900000, 905100000, 905300000 },
                                                                                                   { 905500000, 905700000, 905900000, 906100000, 906300000, 906500000, 906700000, 906900000 },
                                                                                                   { 907100000, 907300000, 907500000, 907700000, 907900000, 908100000, 908300000, 908500000 },
                                                                                                   { 908700000, 908900000, 909100000, 909300000, 909500000, 909700000, 909900000, 910100000 },
                                                                                                   { 910300000, 910500000, 910700000, 910900000, 911100000, 911300000, 911500000, 911700000 },
                                                                                                   { 911900000, 912100000, 912300000, 912500000, 912700000, 912900000, 913100000, 913300000 },
                                                                                                   { 913500000, 913700000, 913900000, 914100000, 914300000, 914500000, 914700000, 914900000 } },
                                                                                     new String[] { formatFreqGroup(0, 0, 7, true), formatFreqGroup(1, 8, 15, false),
                                                                                                    formatFreqGroup(2, 16, 23, false), formatFreqGroup(3, 24, 31, false),
                                                                                                    formatFreqGroup(4, 32, 39, false), formatFreqGroup(5, 40, 47, false),
                                                                                                    formatFreqGroup(6, 48, 55, false), formatFreqGroup(7, 56, 63, false) },
                                                                                     new long[] { 923300000, 923900000, 924500000, 925100000, 925700000, 926300000, 926900000, 927500000 }, 0),
                                                         VERSIONS.US915_V1));

        // The only entry with use500kHzCh true, and the only one whose ADR pair is (false, false).
        // Each of its four rows holds one frequency and seven zeros, so a caller must pass exactly
        // that shape to match it. Its labels are written out by hand rather than built with
        // formatFreqGroup.
        regionsMap.put(RadioRegion.AUSTRALIA_500kHz, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(false, false),
                                                                      new SfConfiguration(7, 11, 9), true, 20,
                                                                      new FrequencyConfiguration(new long[][] { { 921900000, 0, 0, 0, 0, 0, 0, 0 },
                                                                                                                { 922500000, 0, 0, 0, 0, 0, 0, 0 },
                                                                                                                { 923700000, 0, 0, 0, 0, 0, 0, 0 },
                                                                                                                { 924300000, 0, 0, 0, 0, 0, 0, 0 } },
                                                                                                 new String[] { "1 - Channel 1", "2 - Channel 2", "3 - Channel 3", "4 - Channel 4" },
                                                                                                 new long[] { 923300000, 923900000, 924500000, 925100000, 925700000, 926300000, 926900000, 927500000 }, 0),
                                                                      VERSIONS.US915_V1));

        // Here the second row is the default: formatFreqGroup(1, 8, 15, true) adds " (default)" to
        // its label, and defaultIdx is 1. The label's channel numbers 8-15 are slot positions
        // counted across rows, not a measure of the jump between 918600000 and 920000000.
        regionsMap.put(RadioRegion._923A, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 11, 11), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 917200000, 917400000, 917600000, 917800000, 918000000, 918200000, 918400000, 918600000 },
                                                                                                     { 920000000, 920200000, 920400000, 920600000, 920800000, 921000000, 921200000, 921400000 } },
                                                                                      new String[] { formatFreqGroup(0, 0, 7, false), formatFreqGroup(1, 8, 15, true) },
                                                                                      new long[] { 923300000, 923900000, 924500000, 925100000, 925700000, 926300000, 926900000, 927500000 }, 1),
                                                           VERSIONS.US915_V1));

        // Band and MAC version are independent. This entry has band FCC but version EU868_V1, and
        // findRegionAndGroup filters by version only, so it is searched together with EUROPE and
        // the other EU868_V1 entries.
        regionsMap.put(RadioRegion._923P, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 11, 11), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 921400000, 921600000, 921800000, 922000000, 922200000, 922400000, 922600000, 922800000 } }, 0),
                                                           VERSIONS.EU868_V1));

        // Slots 3 and 4 are zero in the middle of the row, so a caller's array must have zeros in
        // those same slots to match.
        regionsMap.put(RadioRegion._922S, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 11, 11), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 920900000, 921200000, 921500000, 0, 0, 922800000, 923100000, 923400000 } }, 0),
                                                           VERSIONS.EU868_V1));

        // Built with the three-argument FrequencyConfiguration, so it has group labels while
        // downFreqs stays at eight zeros. Its first row mixes 922 MHz and 919 MHz values in a set
        // order, and that order matters because a match compares slots and returns the row index.
        regionsMap.put(RadioRegion._923M, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 12, 12), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 922100000, 922300000, 922500000, 922700000, 922900000, 919100000, 919300000, 919500000 },
                                                                                                     { 919700000, 919900000, 920100000, 920300000, 920500000, 920700000, 920900000, 921100000 } },
                                                                                      new String[] { formatFreqGroup(0, 0, 7, true), formatFreqGroup(1, 8, 15, false) }, 0),
                                                           VERSIONS.EU868_V1));

        // Slot 0 is zero while slots 1-7 hold frequencies, another case where each value's
        // position in the row must be kept.
        regionsMap.put(RadioRegion._926C, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 12, 9), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 0, 925400000, 925600000, 925800000, 926000000, 926200000, 926400000, 926600000 } }, 0),
                                                           VERSIONS.EU868_V1));

        // One of the CE-band entries, with a maximum SF of 12 and a default of 11; getMaxSf
        // reports the 12.
        regionsMap.put(RadioRegion._866I, new RegionConfig(FreqBand.CE, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 12, 11), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 865300000, 865500000, 865700000, 865900000, 866100000, 866300000, 866500000, 866700000 } }, 0),
                                                           VERSIONS.EU868_V1));

        regionsMap.put(RadioRegion._923T, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 12, 9), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 921900000, 922100000, 922300000, 922500000, 922700000, 922900000, 923100000, 923300000 },
                                                                                                     { 923500000, 923700000, 923900000, 924100000, 924300000, 924500000, 924700000, 924900000 } },
                                                                                      new String[] { formatFreqGroup(0, 0, 7, true), formatFreqGroup(1, 8, 15, false) }, 0),
                                                           VERSIONS.EU868_V1));

        // The only entry whose default SF equals its minimum, 7.
        regionsMap.put(RadioRegion._922K, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 9, 7), false, 14,
                                                           new FrequencyConfiguration(new long[][] { { 922100000, 922300000, 922500000, 922700000, 922900000, 923100000, 923300000, 0 } }, 0),
                                                           VERSIONS.EU868_V1));

        // In the table, the only entry built with the constructor that takes a ChDutyCycle, here
        // true. Every other entry gets ChDutyCycle(false) from one of the other two constructors.
        // Its enum constant carries the one non-empty explanation.
        regionsMap.put(RadioRegion._916I, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 10, 10), new ChDutyCycle(true), false, 14,
                                                           new FrequencyConfiguration(new long[][] { { 917300000, 917500000, 917700000, 917900000, 918100000, 918300000, 918500000, 918900000 } }, 0),
                                                           VERSIONS.EU868_V1));

        // Matches _916I except that it passes no duty-cycle argument (so the flag is false) and
        // its row starts 2 MHz lower; findRegionAndGroup tells the two apart by that row.
        regionsMap.put(RadioRegion._916I_LEGACY, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                                  new SfConfiguration(7, 10, 10), false, 14,
                                                                  new FrequencyConfiguration(new long[][] { { 915300000, 915500000, 915700000, 915900000, 916100000, 916300000, 916500000, 916700000 } }, 0),
                                                                  VERSIONS.EU868_V1));

        // Row 3 is the default: the fourth label is built with isDefault true, and defaultIdx is
        // 3. If two entries with the same MAC version ever shared a whole row, the one declared
        // first in RadioRegion would always win the match.
        regionsMap.put(RadioRegion._922B, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                           new SfConfiguration(7, 9, 9), false, 20,
                                                           new FrequencyConfiguration(new long[][] { { 915100000, 915300000, 915500000, 915700000, 915900000, 916100000, 916300000, 916500000 },
                                                                                                     { 916700000, 916900000, 917100000, 917300000, 917500000, 917700000, 917900000, 918100000 },
                                                                                                     { 918300000, 918500000, 918700000, 918900000, 919100000, 919300000, 919500000, 919700000 },
                                                                                                     { 919900000, 920100000, 920300000, 920500000, 920700000, 920900000, 921100000, 921300000 },
                                                                                                     { 921500000, 921700000, 921900000, 922100000, 922300000, 922500000, 922700000, 922900000 },
                                                                                                     { 923100000, 923300000, 923500000, 923700000, 923900000, 924100000, 924300000, 924500000 },
                                                                                                     { 924700000, 924900000, 925100000, 925300000, 925500000, 925700000, 925900000, 926100000 },
                                                                                                     { 926300000, 926500000, 926700000, 926900000, 927100000, 927300000, 927500000, 927700000 } },
                                                                                      new String[] { formatFreqGroup(0, 0, 7, false), formatFreqGroup(1, 8, 15, false), formatFreqGroup(2, 16, 23, false),
                                                                                                     formatFreqGroup(3, 24, 31, true), formatFreqGroup(4, 32, 39, false), formatFreqGroup(5, 40, 47, false),
                                                                                                     formatFreqGroup(6, 48, 55, false), formatFreqGroup(7, 56, 63, false) }, 3),
                                                           VERSIONS.EU868_V1));

        // First of the four entries built with the plan-taking constructor. The string list
        // becomes ttiFreqPlan, which getTtiFreqPlanEntry reads, and the int array and 2.0 replace
        // the defaults {4, 8, 40, 240, 480, 2000} and 7.5. Its row starts like EUROPE's but has
        // zeros after three frequencies, and its MAC version differs, so the two never match the
        // same input.
        regionsMap.put(RadioRegion.EUROPE_WAN, new RegionConfig(FreqBand.CE, new EtsiConfiguration(true, true), new AdrConfiguration(true, true),
                                                                new SfConfiguration(7, 11, 11), false, 14,
                                                                new FrequencyConfiguration(new long[][] { { 868100000, 868300000, 868500000, 0, 0, 0, 0, 0 } }, 0),
                                                                new ArrayList<>(Arrays.asList("EU_863_870_TTN")), VERSIONS.EU868_WAN_V1_0, new int[] { 15, 30, 60, 150, 300, 450, 900, 1800 }, 2.0));

        // Has the same rows, labels and downlink list as FCC, but a different MAC version and a
        // lower maximum SF (9), so a lookup picks FCC or FCC_WAN by version alone. Its plan has
        // two names: getTtiFreqPlanEntry returns the first for index 0 and for any index of 2 or
        // more, and the second only for index 1.
        regionsMap.put(RadioRegion.FCC_WAN, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                             new SfConfiguration(7, 9, 9), false, 20,
                                                             new FrequencyConfiguration(new long[][] { { 902300000, 902500000, 902700000, 902900000, 903100000, 903300000, 903500000, 903700000 },
                                                                                                       { 903900000, 904100000, 904300000, 904500000, 904700000, 904900000, 905100000, 905300000 },
                                                                                                       { 905500000, 905700000, 905900000, 906100000, 906300000, 906500000, 906700000, 906900000 },
                                                                                                       { 907100000, 907300000, 907500000, 907700000, 907900000, 908100000, 908300000, 908500000 },
                                                                                                       { 908700000, 908900000, 909100000, 909300000, 909500000, 909700000, 909900000, 910100000 },
                                                                                                       { 910300000, 910500000, 910700000, 910900000, 911100000, 911300000, 911500000, 911700000 },
                                                                                                       { 911900000, 912100000, 912300000, 912500000, 912700000, 912900000, 913100000, 913300000 },
                                                                                                       { 913500000, 913700000, 913900000, 914100000, 914300000, 914500000, 914700000, 914900000 } },
                                                                                         new String[] { formatFreqGroup(0, 0, 7, true), formatFreqGroup(1, 8, 15, false), formatFreqGroup(2, 16, 23, false),
                                                                                                        formatFreqGroup(3, 24, 31, false), formatFreqGroup(4, 32, 39, false), formatFreqGroup(5, 40, 47, false),
                                                                                                        formatFreqGroup(6, 48, 55, false), formatFreqGroup(7, 56, 63, false) },
                                                                                         new long[] { 923300000, 923900000, 924500000, 925100000, 925700000, 926300000, 926900000, 927500000 }, 0),
                                                             new ArrayList<>(Arrays.asList("US_902_928_FSB_1", "US_902_928_FSB_2")),
                                                             VERSIONS.US915_WAN_V1_0, new int[] { 15, 30, 60, 150, 300, 450, 900, 1800 }, 2.0));

        // A one-name plan, so every non-negative index yields "AS_923". The single row has two
        // frequencies and six zero slots.
        regionsMap.put(RadioRegion._922S_WAN, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                               new SfConfiguration(7, 9, 9), false, 14,
                                                               new FrequencyConfiguration(new long[][] { { 923200000, 923400000, 0, 0, 0, 0, 0, 0 } }, 0),
                                                               new ArrayList<>(Arrays.asList("AS_923")),
                                                               VERSIONS.AS923_WAN_V1_0, new int[] { 15, 30, 60, 150, 300, 450, 900, 1800 }, 2.0));

        // Seven rows instead of eight, with seven labels, so 0-6 are the only group numbers a
        // match here can return.
        regionsMap.put(RadioRegion._923A_WAN, new RegionConfig(FreqBand.FCC, new EtsiConfiguration(false, false), new AdrConfiguration(true, true),
                                                               new SfConfiguration(7, 9, 9), false, 20,
                                                               new FrequencyConfiguration(new long[][] { { 915200000, 915400000, 915600000, 915800000, 916000000, 916200000, 916400000, 916600000 },
                                                                                                         { 916800000, 917000000, 917200000, 917400000, 917600000, 917800000, 918000000, 918200000 },
                                                                                                         { 918400000, 918600000, 918800000, 919000000, 919200000, 919400000, 919600000, 919800000 },
                                                                                                         { 920000000, 920200000, 920400000, 920600000, 920800000, 921000000, 921200000, 921400000 },
                                                                                                         { 921600000, 921800000, 922000000, 922200000, 922400000, 922600000, 922800000, 923000000 },
                                                                                                         { 923200000, 923400000, 923600000, 923800000, 924000000, 924200000, 924400000, 924600000 },
                                                                                                         { 924800000, 925000000, 925200000, 925400000, 925600000, 925800000, 926000000, 926200000 } },
                                                                                          new String[] { formatFreqGroup(0, 0, 7, true), formatFreqGroup(1, 8, 15, false), formatFreqGroup(2, 16, 23, false),
                                                                                                         formatFreqGroup(3, 24, 31, false), formatFreqGroup(4, 32, 39, false), formatFreqGroup(5, 40, 47, false),
                                                                                                         formatFreqGroup(6, 48, 55, false) },
                                                                                          new long[] { 923300000, 923900000, 924500000, 925100000, 925700000, 926300000, 926900000, 927500000 }, 0),
                                                               new ArrayList<>(Arrays.asList("AU_915_928_FSB_1", "AU_915_928_FSB_2")),
                                                               VERSIONS.AU915_WAN_V1_0, new int[] { 15, 30, 60, 150, 300, 450, 900, 1800 }, 2.0));
    }

    /**
     * Formats a group of frequencies
     * @param groupNumber Number of the group
     * @param groupFreqStart Starting frequency index
     * @param groupFreqEnd Ending frequency index
     * @param isDefault Whether this is the default group
     * @return The formatted frequency group string
     */
    public static String formatFreqGroup(int groupNumber, int groupFreqStart, int groupFreqEnd, boolean isDefault) {
        // The group number appears twice, as a leading key and in the text; formatFreqGroup(3, 24,
        // 31, true) yields "3 - Freq. Group 3 (Channels 24-31) (default)". Nothing ties start and
        // end to the group number; the table passes row*8 and row*8+7.
        String formatted = groupNumber + " - Freq. Group " + groupNumber + " (Channels " + groupFreqStart +"-"+ groupFreqEnd + ")";
        return isDefault ? formatted + " (default)" : formatted;
    }

    /**
     * Returns the default Tx power for a given region
     * @param region Radio region
     * @return The default Tx power
     */
    public static int getDefaultTxPower(RadioRegion region) {
        // EnumMap.get returns null for a null or unmapped region, so this throws
        // NullPointerException. The value read is the current one, because defaultTxPower is not
        // final.
        return regionsMap.get(region).defaultTxPower;
    }

    /**
     * Returns a list containing all the non-WAN regions, with WAN regions not included
     * @return A list containing all non-WAN regions
     */
    public static ArrayList<RadioRegion> getNonWanRegions() {
        // Walks RadioRegion.values(), so the list follows enum declaration order, and each call
        // builds a fresh list. Every constant needs a map entry, because getMacVersion
        // dereferences it.
        ArrayList<RadioRegion> regions = new ArrayList<>();
        for (RadioRegion region : RadioRegion.values()) {
            if (!RadioMAC.isWanVersion(getMacVersion(region))) {
                regions.add(region);
            }
        }
        return regions;
    }

    /**
     * Returns a list containing all the WAN regions, with non-WAN regions not included
     * @return A list containing all the WAN regions
     */
    public static ArrayList<RadioRegion> getWanRegions() {
        // The same walk with the test negated, so each constant lands in exactly one of the two
        // lists.
        ArrayList<RadioRegion> regions = new ArrayList<>();
        for (RadioRegion region : RadioRegion.values()) {
            if (RadioMAC.isWanVersion(getMacVersion(region))) {
                regions.add(region);
            }
        }
        return regions;
    }

    /**
     * Returns the region's Mac version
     * @param region Radio region
     * @return The region's Mac version
     */
    public static VERSIONS getMacVersion(RadioRegion region) {
        // A direct map read; a null or missing region ends in NullPointerException.
        return regionsMap.get(region).macVersion;
    }

    /**
     * Returns the max Sf for a given region
     * @param region Radio region
     * @return The region's max Sf
     */
    public static int getMaxSf(RadioRegion region) {
        // Reads maxSf only; for example, FCC gives 11 and FCC_WAN gives 9.
        return regionsMap.get(region).sfConfiguration.maxSf;
    }

    /**
     * Looks up a region according to the frequencies it has and its Mac version, returning both the group
     * number and the region itself
     * @param freq Frequencies in Hz
     * @param version Mac version
     * @return Pair containing the region and the index of the group
     * @throws LsException The given frequencies don't match any region
     */
    public static RegionAndGroupNumber findRegionAndGroup(long[] freq, VERSIONS version) throws LsException {
        // Go through all known WAN or non-WAN regions to see if the frequency matches any of them
        for (RadioRegion radioRegion : RadioMAC.isWanVersion(version) ? getWanRegions() : getNonWanRegions()) {
            // The region comes from RadioRegion.values(), so an entry exists as long as every
            // constant is mapped.
            RegionConfig config = regionsMap.get(radioRegion);
            // The WAN split above only narrows the candidates; this test still requires the exact
            // version, so a region of the same kind but another version is skipped.
            if (config.macVersion == version) {
                // The Mac matches, so take a look at the list of frequency groups
                long[][] freqs = config.freqConfiguration.freqs;
                // Arrays.equals needs the same length and the same value in every slot, so the
                // caller must pass all eight values, zeros included, in table order. For example,
                // {920900000, 921200000, 921500000, 0, 0, 922800000, 923100000, 923400000} with
                // EU868_V1 matches _922S, group 0. The same values with the zeros moved to the end
                // match nothing, and a null array equals no row.
                for (int i = 0; i < freqs.length; ++i) {
                    // A match was found - the mac and frequencies are the same
                    if (Arrays.equals(config.freqConfiguration.freqs[i], freq)) {
                        // The group number is the row index, which is the same indexing used by
                        // the freqGroups labels and defaultIdx. Regions are tried in enum
                        // declaration order, and the first hit wins.
                        return new RegionAndGroupNumber(radioRegion, i);
                    }
                }
            }
        }

        // Failed - there was no match
        log.debug("No known region matches {} and Mac {}",freq,version);
        // Reached when no region of that version has a row equal to freq, including when freq is
        // null or not eight long, so callers get an exception and never a null result.
        throw new LsException("No known region matches frequencies and Mac");
    }

    /**
     * Returns an entry of the TTI freq plan list
     * @param region Radio region
     * @param index Index in the region's plan list
     * @return The TTI freq plan entry (the first entry when the index is out of range)
     */
    public static String getTtiFreqPlanEntry(RadioRegion region, int index) {
        // The fallback covers only indices at or past the end; a negative index reaches get and
        // throws IndexOutOfBoundsException. Entries built without a plan leave ttiFreqPlan null,
        // so for those the size() call throws NullPointerException.
        if(index >= RegionConfig.getTtiFreqPlan(regionsMap.get(region)).size()){
            index = 0;
        }
        // The cast is needed because getTtiFreqPlan returns a raw List. For example, FCC_WAN with
        // index 5 falls back to 0 and returns "US_902_928_FSB_1".
        return (String) RegionConfig.getTtiFreqPlan(regionsMap.get(region)).get(index);
    }

    /**
     * Returns the code a cloud region is registered under: its TTI freq plan entry for the band
     * @param region Radio region (a WAN region, the only ones with a plan)
     * @param band Frequency group number
     * @return The region code
     */
    public static String getRegionCode(RadioRegion region, int band) {
        // band is used directly as the plan index, so for _923A_WAN band 1 gives
        // "AU_915_928_FSB_2", while bands 0 and 2-6 give "AU_915_928_FSB_1".
        return getTtiFreqPlanEntry(region, band);
    }

    /**
     * Settings for one region. The band, option pairs, SF range, 500 kHz flag, frequency table and
     * MAC version are final references, while chDutyCycle, defaultTxPower, networkSizeArray,
     * minSecondPerMessage and warningMessage can be reassigned. The objects and arrays they point
     * to stay mutable either way.
     */
    public static class RegionConfig {

        public final FreqBand freqBand;

        public final EtsiConfiguration etsiConfiguration;

        public final AdrConfiguration adrConfiguration;

        public final SfConfiguration sfConfiguration;

        /**
         * The two shorter constructors supply ChDutyCycle(false); the first stores whatever it is
         * given.
         */
        public ChDutyCycle chDutyCycle;

        /**
         * True only for AUSTRALIA_500kHz among the table entries.
         */
        public final boolean use500kHzCh;

        /**
         * Read by getDefaultTxPower; the table uses 14 or 20.
         */
        public int defaultTxPower;

        public final FrequencyConfiguration freqConfiguration;

        /**
         * Set only by the plan-taking constructor, so it is null for entries built any other way;
         * getTtiFreqPlan exposes it, and getTtiFreqPlanEntry indexes into it.
         */
        private List<String> ttiFreqPlan;

        public final VERSIONS macVersion;

        /**
         * These initial values stay in effect for the first two constructors. The third overwrites
         * this field and minSecondPerMessage with its arguments, and each table entry using it
         * passes {15, 30, 60, 150, 300, 450, 900, 1800} and 2.0.
         */
        public int[] networkSizeArray = {4, 8, 40, 240, 480, 2000};

        public double minSecondPerMessage = 7.5;

        /**
         * No constructor assigns it, so it stays null until set from outside, and toString then
         * prints warningMessage='null'.
         */
        public String warningMessage;

        /**
         * In the table, used only for _916I, the one place a duty-cycle flag is supplied.
         */
        public RegionConfig(FreqBand freqBand, EtsiConfiguration etsiConfiguration, AdrConfiguration adrConfiguration, SfConfiguration sfConfiguration,
                            ChDutyCycle chDutyCycle, boolean use500kHzCh, int defaultTxPower, FrequencyConfiguration freqConfiguration, VERSIONS macVersion) {
            this.freqBand = freqBand;
            this.etsiConfiguration = etsiConfiguration;
            this.adrConfiguration = adrConfiguration;
            this.sfConfiguration = sfConfiguration;
            this.chDutyCycle = chDutyCycle;
            this.use500kHzCh = use500kHzCh;
            this.defaultTxPower = defaultTxPower;
            this.freqConfiguration = freqConfiguration;
            this.macVersion = macVersion;
        }

        /**
         * The shorter form: duty cycle set to false, no plan list, and the initial network sizes
         * and 7.5.
         */
        public RegionConfig(FreqBand freqBand, EtsiConfiguration etsiConfiguration, AdrConfiguration adrConfiguration, SfConfiguration sfConfiguration,
                            boolean use500kHzCh, int defaultTxPower, FrequencyConfiguration freqConfiguration, VERSIONS macVersion) {
            this.freqBand = freqBand;
            this.etsiConfiguration = etsiConfiguration;
            this.adrConfiguration = adrConfiguration;
            this.sfConfiguration = sfConfiguration;
            this.chDutyCycle = new ChDutyCycle(false);
            this.use500kHzCh = use500kHzCh;
            this.defaultTxPower = defaultTxPower;
            this.freqConfiguration = freqConfiguration;
            this.macVersion = macVersion;
        }

        /**
         * The form with a plan list, which also replaces networkSizeArray and minSecondPerMessage.
         * The list and array are stored as given, not copied, so later edits to them show through.
         */
        public RegionConfig(FreqBand freqBand, EtsiConfiguration etsiConfiguration, AdrConfiguration adrConfiguration, SfConfiguration sfConfiguration,
                            boolean use500kHzCh, int defaultTxPower, FrequencyConfiguration freqConfiguration,
                            List<String> ttiFreqPlan, VERSIONS macVersion, int[] networkSizeArray, double minSecondPerMessage) {
            this.freqBand = freqBand;
            this.etsiConfiguration = etsiConfiguration;
            this.adrConfiguration = adrConfiguration;
            this.sfConfiguration = sfConfiguration;
            this.chDutyCycle = new ChDutyCycle(false);
            this.use500kHzCh = use500kHzCh;
            this.defaultTxPower = defaultTxPower;
            this.freqConfiguration = freqConfiguration;
            this.ttiFreqPlan = ttiFreqPlan;
            this.macVersion = macVersion;
            this.networkSizeArray = networkSizeArray;
            this.minSecondPerMessage = minSecondPerMessage;
        }

        /**
         * Returns the raw List type, so callers must cast its elements, as getTtiFreqPlanEntry
         * does. It returns the stored list itself, which is null for entries built without a plan.
         */
        public static List getTtiFreqPlan(RegionConfig regionConfig) {
            return regionConfig.ttiFreqPlan;
        }

        @Override
        public String toString() {
            // chDutyCycle is left out. Nested objects print through their own toString, and
            // networkSizeArray goes through Arrays.toString so its values appear rather than an
            // array identity.
            return "RegionConfig{" + "freqBand=" + freqBand + ", etsiConfiguration=" + etsiConfiguration + ", adrConfiguration=" + adrConfiguration +
                   ", sfConfiguration=" + sfConfiguration + ", defaultTxPower=" + defaultTxPower + ", freqConfiguration=" + freqConfiguration + ", ttiFreqPlan="
                   + ttiFreqPlan + ", use500kHzCh=" + use500kHzCh + ", macVersion=" + macVersion + ", warningMessage='" + warningMessage + '\'' + ", networkSizeArray=" +
                   Arrays.toString(networkSizeArray) + ", minSecondPerMessage=" + minSecondPerMessage + '}';
        }
    }

    /**
     * Pairs whether an option may be changed with its starting value; both fields are public and
     * mutable.
     */
    public static class BooleanConfiguration {

        public boolean isConfigurable;

        public boolean defaultValue;

        public BooleanConfiguration(boolean isConfigurable, boolean defaultValue) {
            this.isConfigurable = isConfigurable;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            // getClass() gives the runtime type, so a subclass prints under its own name, for
            // example "AdrConfiguration{isConfigurable=true, defaultValue=true}".
            return getClass().getSimpleName() + "{" + "isConfigurable=" + isConfigurable + ", defaultValue=" + defaultValue + "}";
        }
    }

    /**
     * Adds no state; the separate type marks the ETSI setting by type and by name in toString
     * output, which this override passes through unchanged.
     */
    public static class EtsiConfiguration extends BooleanConfiguration {


        public EtsiConfiguration(boolean isConfigurable, boolean defaultValue) {
            super(isConfigurable, defaultValue);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Same shape as EtsiConfiguration; in the table only AUSTRALIA_500kHz makes it neither
     * configurable nor on.
     */
    public static class AdrConfiguration extends BooleanConfiguration {


        public AdrConfiguration(boolean isConfigurable, boolean defaultValue) {
            super(isConfigurable, defaultValue);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Holds a single default flag; unlike BooleanConfiguration, it has no configurable part.
     */
    public static class ChDutyCycle {

        public boolean defaultValue;

        public ChDutyCycle(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            // super here is Object, so this prints the class name and hash code rather than
            // defaultValue.
            return super.toString();
        }
    }

    /**
     * The constructor checks nothing. Every table entry uses minSf 7 and a defaultSf between minSf
     * and maxSf inclusive.
     */
    public static class SfConfiguration {

        public int minSf;

        public int maxSf;

        public int defaultSf;

        public SfConfiguration(int minSf, int maxSf, int defaultSf) {
            this.minSf = minSf;
            this.maxSf = maxSf;
            this.defaultSf = defaultSf;
        }

        @Override
        public String toString() {
            return "SfConfiguration{" + "minSf=" + minSf + ", maxSf=" + maxSf + ", defaultSf=" + defaultSf + '}';
        }
    }

    /**
     * Rows of freqs are the frequency groups, each freqGroups label describes the row with the
     * same index, and defaultIdx picks one row. The constructor decides which optional parts are
     * set: the two-argument form leaves freqGroups null and downFreqs at eight zeros, the
     * three-argument form adds labels, and the four-argument form also replaces downFreqs.
     */
    public static class FrequencyConfiguration {

        /**
         * final covers only the outer array; rows can still be edited in place, which changes what
         * findRegionAndGroup matches.
         */
        public final long[][] freqs;
        /**
         * Every constructor overwrites this initial 0.
         */
        private int defaultIdx = 0;
        public String[] freqGroups;
        /**
         * Eight zeros unless the four-argument constructor replaces it.
         */
        public long[] downFreqs = new long[8];

        public FrequencyConfiguration(long[][] freqs, String[] freqGroups, int defaultIdx) {
            this.freqs = freqs;
            this.freqGroups = freqGroups;
            this.defaultIdx = defaultIdx;
        }

        public FrequencyConfiguration(long[][] freqs, String[] freqGroups, long[] downFreqs, int defaultIdx) {
            this.freqs = freqs;
            this.freqGroups = freqGroups;
            this.downFreqs = downFreqs;
            this.defaultIdx = defaultIdx;
        }

        /**
         * No setter exists, so the default row is set only at construction.
         */
        public int getDefaultIdx() {
            return defaultIdx;
        }

        /**
         * The single-row entries use this form, all with index 0.
         */
        public FrequencyConfiguration(long[][] freqs, int defaultIdx) {
            this.freqs = freqs;
            this.defaultIdx = defaultIdx;
        }

        @Override
        public String toString() {
            // ArrayUtils.toString prints nested arrays element by element and renders a null
            // freqGroups as "{}".
            return "FrequencyConfiguration{" + "freqs=" + ArrayUtils.toString(freqs) + ", freqGroups=" + ArrayUtils.toString(freqGroups) + ", downFreqs=" + ArrayUtils.toString(downFreqs) + '}';
        }
    }


    /**
     * Declaration order sets the order of getNonWanRegions and getWanRegions and the search order
     * of findRegionAndGroup, where the first matching region wins. Adding a constant needs a
     * matching regionsMap entry, or the lookups that walk values() throw NullPointerException.
     */
    public enum RadioRegion {
        EUROPE("Europe", ""),
        FCC("FCC", ""),
        _923A("923A", ""),
        _923P("923P", ""),
        _922S("922S", ""),
        _923M("923M", ""),
        _926C("926C", ""),
        _866I("866I", ""),
        _923T("923T", ""),
        _922K("922K", ""),
        /**
         * The only constant with a non-empty explanation; all others pass an empty string.
         */
        _916I("916I", "Supported only on firmware >= 2.79"),
        _916I_LEGACY("916I (legacy)", ""),
        _922B("922B", ""),
        AUSTRALIA_500kHz("Australia 500kHz (legacy)", ""),
        MALAYSIA_LEGACY("Malaysia 868 (legacy)", ""),
        EUROPE_WAN("Europe CMT Cloud", ""),
        FCC_WAN("FCC CMT Cloud", ""),
        _922S_WAN("922S CMT Cloud", ""),
        _923A_WAN("923A CMT Cloud", "");

        private final String regionName;
        private final String regionExplanation;

        /**
         * Stores the name and explanation of a region, where the explanation is a short note about that region
         * @param regionName Region's display name
         * @param regionExplanation Short note about the region
         */
        RadioRegion(String regionName, String regionExplanation) {
            this.regionName = regionName;
            this.regionExplanation = regionExplanation;
        }

        /**
         * Returns the region's explanation
         * @return The region's explanation
         */
        public String getDescription() {
            return regionExplanation;
        }

        /**
         * Returns the region's name
         * @return The region's name
         */
        public String getName() {
            return regionName;
        }

        /**
         * Returns the display name, so string concatenation and logging show, for example, "923A
         * CMT Cloud" for _923A_WAN rather than the constant name.
         */
        @Override
        public String toString() {
            return regionName;
        }
    }

    /**
     * Frequency bands list
     */
    public enum FreqBand {
        /**
         * Stored per region but not consulted by findRegionAndGroup; regions with band FCC can
         * still use an EU868 MAC version.
         */
        CE, FCC
    }

    /**
     * Pair-like class containing region and its group number
     */
    public static class RegionAndGroupNumber {
        /**
         * findRegionAndGroup supplies the region whose row matched.
         */
        private final RadioRegion region;
        /**
         * The index of the matched row in that region's freqs array.
         */
        private final int groupNumber;

        /**
         * Stores a region and its group number
         * @param region Radio region
         * @param groupNumber Group number of the region
         */
        public RegionAndGroupNumber(RadioRegion region, int groupNumber) {
            this.region = region;
            this.groupNumber = groupNumber;
        }

        /**
         * Returns the group number
         * @return The group number
         */
        public int getGroupNumber() {
            return groupNumber;
        }

        /**
         * Returns the region stored in the container
         * @return The region
         */
        public RadioRegion getRegion() {
            return region;
        }

        @Override
        public String toString() {
            // The region prints through RadioRegion.toString, so a _923A match on row 1 shows as
            // "RegionAndGroupNumber{region=923A, groupNumber=1}".
            final StringBuilder sb = new StringBuilder("RegionAndGroupNumber{");
            sb.append("region=").append(region);
            sb.append(", groupNumber=").append(groupNumber);
            sb.append('}');
            return sb.toString();
        }
    }



}
