/*
 * Keeps loaded sensor configurations in memory, keyed by cfg_id, and answers per-type questions
 * from them: channel bit sizes, signed and range-check flags, sensors per frame, frames per
 * sample, and how a raw channel value reads after its formula. loadConfigs must run first; until
 * then every lookup finds no config and the methods fall back to raw values, empty lists, 312
 * sensors per frame or 10 frames. Both maps are plain HashMaps written by loadConfigs and read by
 * the rest without locking.
 */
package com.brivano.ls.lib.models.gmm;

import app.node.session.MessageReceiver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mariuszgromada.math.mxparser.Function;
import org.mariuszgromada.math.mxparser.mXparser;
import org.mariuszgromada.math.mxparser.mathcollection.BinaryRelations;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenericModbusCfgsManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GenericModbusCfgsManager instance;
    private static final Logger log = LoggerFactory.getLogger(MessageReceiver.class);

    /**
     * Added once to the sum of a sensor's channel bit sizes; sensors per frame is 312 divided by
     * that total, rounded down.
     */
    private static final int sensorResponseSizeBits = 1;
    private static final int maxFramesPerSample = 10;
    private static final int maxFrameSizeBits = 312;

    private Map<Integer, GenericModbusCfgBase> baseMapConfig = new HashMap<>();

    /**
     * Maps cfg_id to the label "manufacturer model"; getSensorsPerFrame searches it by value.
     */
    private Map<Integer, String> mapConfigs = new HashMap<>();

    public static GenericModbusCfgsManager getInstance() {
        if (instance == null) {
            synchronized (GenericModbusCfgsManager.class) {
                if (instance == null) {
                    instance = new GenericModbusCfgsManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so instances besides the singleton can exist, and each one sets
     * these library-wide flags again.
     */
    public GenericModbusCfgsManager() {
        // Global flags of the expression parser library
        mXparser.disableAlmostIntRounding();
        mXparser.disableCanonicalRounding();
        BinaryRelations.setExactComparison();
    }

    /**
     * Returns the value as an integer string unless the config for nodeType has a channel with
     * this number and conversion on; then the formula takes the value as its first argument and
     * the result is printed with up to 10 decimals, no trailing zeros and no grouping, e.g. a
     * formula x/10 on 25 gives "2.5" in a locale using a dot. Any exception, such as a null
     * channel array or function, is logged and the raw string is kept.
     */
    public String formatConvertedValue(int nodeType, int channel, long value) {
        String formattedValue = String.valueOf(value);

        GenericModbusCfgBase baseCfg = getBaseConfig(nodeType);

        if (baseCfg != null) {
            try {
                for (GenericModbusCfgChannels chn : baseCfg.getChannelsCfg()) {
                    if (channel == chn.getNumChn() && chn.isApplyConversion()) {
                        final Function formula = chn.getConversionFunction();

                        // The Function is stored on the channel and shared by every caller, so
                        // this argument change is state seen by concurrent calls for the same
                        // channel.
                        formula.setArgumentValue(0, value);

                        DecimalFormat df = new DecimalFormat("##########.##########");
                        formattedValue = df.format(formula.calculate());

                        break;
                    }
                }
            } catch (final Exception ex) {
                log.debug("Error applying the conversion function");
                ex.printStackTrace();
            }
        }
        return formattedValue;
    }

    public Map<Integer, GenericModbusCfgBase> getBaseMapConfig() {
        return baseMapConfig;
    }

    /**
     * Example: two 16-bit channels give 33 bits per sensor and 312/33 = 9 sensors per frame, so 20
     * active sensors need 3 frames. Zero active sensors give 1 frame. An unknown nodeType returns
     * 10.
     */
    public int countFrames(int nodeType, int numSensorsActive) {
        String selConfig = mapConfigs.get(nodeType);

        int numFrames = maxFramesPerSample;
        if (selConfig == null) {
            return numFrames;
        }
        try {
            int sensorsPerFrame = getSensorsPerFrameById(nodeType);

            if (numSensorsActive <= sensorsPerFrame) {
                numFrames = 1;
            } else {
                numFrames = (int) Math.ceil((double) numSensorsActive / sensorsPerFrame);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        return numFrames;
    }

    /**
     * One flag per channel in channel-array order; an unknown nodeType gives an empty list and a
     * config without a channel array gives null. getDataSizes and getSignedFlags follow the same
     * rules.
     */
    public List<Boolean> getOutOfRangeFlags(int nodeType) {
        List<Boolean> outOfRangeFlags = new ArrayList<>();

        GenericModbusCfgBase baseCfg = getBaseConfig(nodeType);

        if (baseCfg != null) {
            try {
                GenericModbusCfgChannels[] channelsArray = baseCfg.getChannelsCfg();
                for (GenericModbusCfgChannels chn : channelsArray) {
                    outOfRangeFlags.add(chn.isCheckOutOfRange());
                }
            } catch (final Exception ex) {
                log.debug("Error getting the channels check out of range");
                ex.printStackTrace();
                outOfRangeFlags = null;
            }
        }

        return outOfRangeFlags;
    }

    public List<Integer> getDataSizes(int nodeType) {
        List<Integer> dataSizes = new ArrayList<>();
        GenericModbusCfgBase baseCfg = getBaseConfig(nodeType);

        if (baseCfg != null) {
            try {
                GenericModbusCfgChannels[] channelsArray = baseCfg.getChannelsCfg();
                for (GenericModbusCfgChannels chn : channelsArray) {
                    dataSizes.add(chn.getDataSize());
                }
            } catch (final Exception ex) {
                log.debug("Error getting the channels data size");
                ex.printStackTrace();
                dataSizes = null;
            }
        }

        return dataSizes;
    }

    public List<Boolean> getSignedFlags(int nodeType) {
        List<Boolean> signedFlags = new ArrayList<>();

        GenericModbusCfgBase baseCfg = getBaseConfig(nodeType);
        if (baseCfg != null) {
            try {
                GenericModbusCfgChannels[] channelsArray = baseCfg.getChannelsCfg();
                for (GenericModbusCfgChannels chn : channelsArray) {
                    signedFlags.add(chn.isSigned());
                }
            } catch (final Exception ex) {
                log.debug("Error getting the channels signature");
                ex.printStackTrace();
                signedFlags = null;
            }
        }

        return signedFlags;
    }

    public GenericModbusCfgBase getBaseConfig(int sensorConfigId) {
        if (baseMapConfig.containsKey(sensorConfigId)) {
            return baseMapConfig.get(sensorConfigId);
        } else {
            return null;
        }
    }

    /**
     * An unknown id gives an empty size list, so the total stays 1 and the result is 312; a config
     * with no channel array makes getDataSizes return null and this loop throw, which countFrames
     * catches while keeping 10 frames.
     */
    public int getSensorsPerFrameById(int sensorConfigId) {
        int sensorResponseSize = sensorResponseSizeBits;
        for (int dataSize : getDataSizes(sensorConfigId)) {
            sensorResponseSize += dataSize;
        }
        return (int) Math.floor((double) maxFrameSizeBits / sensorResponseSize);
    }

    /**
     * Takes the first cfg_id in HashMap order whose label equals selectedConfig; with no match it
     * looks up id -1, which is also the default cfg_id of a record missing that key, and otherwise
     * ends at 312.
     */
    public int getSensorsPerFrame(String selectedConfig) {

        int selectedId = -1;
        for (Map.Entry<Integer, String> entry : mapConfigs.entrySet()) {
            if (selectedConfig.equals(entry.getValue())) {
                selectedId = entry.getKey();
                break;
            }
        }

        List<Integer> channelsValuesDataSize = getDataSizes(selectedId);
        int sensorResponseSize = sensorResponseSizeBits;

        // To calculate the total size of a reading of the sensor
        for (int i = 0; i < channelsValuesDataSize.size(); i++) {
            // Sum all the data sizes of the channels
            sensorResponseSize += channelsValuesDataSize.get(i);
        }
        int sensorCalc = (int) Math.floor((double) maxFrameSizeBits / sensorResponseSize);
        return sensorCalc;
    }

    public boolean hasConfigs() {
        return baseMapConfig.size() > 0;
    }

    /**
     * Adds or replaces entries without clearing, so a later config with the same cfg_id wins. A
     * config with no channel array throws here, after earlier configs in the array were already
     * stored.
     */
    public void loadConfigs(GenericModbusCfgBase[] cfgBases) {
        for (GenericModbusCfgBase cfg : cfgBases) {
            GenericModbusCfgChannels[] cfgChannels = cfg.getChannelsCfg();
            for (GenericModbusCfgChannels chn : cfgChannels) {
                chn.initConversionFunction();
            }
            baseMapConfig.put(cfg.getConfigId(), cfg);
            mapConfigs.put(cfg.getConfigId(), cfg.getSensorManufacturer() + " " + cfg.getSensorModel());
        }
    }
}
