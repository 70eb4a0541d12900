package com.brivano.ls.lib.config.radios;

import com.brivano.ls.lib.config.radios.RadioMAC.VERSIONS;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RadioRegion;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RegionConfig;
import com.brivano.ls.lib.nodes.dig.DigNode.TypeOfSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node's LoRa radio settings. Built with RadioConfigBuilder, either from a region's defaults or,
 * when no known region matches, from a MAC version and explicit channels.
 */
public class RadioConfig {

    private RadioRegion region;

    private VERSIONS macVersion;

    /** Row of the region's frequency table in use; null when no region matched. */
    private Integer frequencyGroup;

    /** Group-0 uplink channel frequencies in Hz, eight entries. */
    private long[] channelGroup;

    /** Down channel frequencies in Hz, eight entries; all zero when the region has none. */
    private long[] channels;

    private boolean radioEnabled;

    private int txPower;

    private int spreadFactor;

    private int minSf;

    private int maxSf;

    private boolean adrEnabled;

    private boolean etsiEnabled;

    private boolean channel500kHzState;

    private int slotTime;

    // The rest keep the values of the default RadioSetupMessage: no rx2-only, FSK set, no end
    // device lite, confirmed messages, public network, no join beacon.
    private boolean rx2Only = false;

    private boolean fsk = true;

    private boolean endDeviceLite = false;

    private boolean confirmedMsg = true;

    private boolean publicNetwork = true;

    private boolean joinBeacon = false;

    public RadioRegion getRegion() {
        return region;
    }

    public VERSIONS getMacVersion() {
        return macVersion;
    }

    public Integer getFrequencyGroup() {
        return frequencyGroup;
    }

    /** The value comes from getRegionChannel: the slot time in seconds that applyRadioConfig sends. */
    public void setIndex(Integer index) {
        this.slotTime = index;
    }

    public long[] getChannelGroup() {
        return channelGroup;
    }

    public long[] getChannels() {
        return channels;
    }

    /** A config is configured when its radio is enabled. */
    public boolean isConfigured() {
        return radioEnabled;
    }

    public int getTxPower() {
        return txPower;
    }

    /** The node's data rate field carries the spreading factor (the default message sends 10). */
    public int getSpreadFactor() {
        return spreadFactor;
    }

    public void setSpreadFactor(int spreadFactor) {
        this.spreadFactor = spreadFactor;
    }

    public int getMinSf() {
        return minSf;
    }

    public int getMaxSf() {
        return maxSf;
    }

    public boolean isAdrEnabled() {
        return adrEnabled;
    }

    public boolean isEtsiEnabled() {
        return etsiEnabled;
    }

    public int getSlotTime() {
        return slotTime;
    }

    public boolean isRx2Only() {
        return rx2Only;
    }

    public boolean isFsk() {
        return fsk;
    }

    public boolean isEndDeviceLite() {
        return endDeviceLite;
    }

    public boolean isConfirmedMsg() {
        return confirmedMsg;
    }

    public boolean isPublicNetwork() {
        return publicNetwork;
    }

    public boolean isJoinBeacon() {
        return joinBeacon;
    }

    /** The link check's callers pass the ADR state here. */
    public void setRetryEnabled(boolean retryEnabled) {
        this.adrEnabled = retryEnabled;
    }

    /** The link check's callers pass the tx power here. */
    public void setRetryDelay(int retryDelay) {
        this.txPower = retryDelay;
    }

    /** WAN (CMT Cloud) MAC versions are the cloud radio. */
    public boolean isCloudRadio() {
        return RadioMAC.isWanVersion(macVersion);
    }

    @Override
    public String toString() {
        return "RadioConfig{" + "region=" + region + ", macVersion=" + macVersion + ", frequencyGroup=" + frequencyGroup +
               ", channelGroup=" + Arrays.toString(channelGroup) + ", channels=" + Arrays.toString(channels) +
               ", radioEnabled=" + radioEnabled + ", txPower=" + txPower + ", spreadFactor=" + spreadFactor + ", minSf=" + minSf +
               ", maxSf=" + maxSf + ", adrEnabled=" + adrEnabled + ", etsiEnabled=" + etsiEnabled +
               ", channel500kHzState=" + channel500kHzState + ", slotTime=" + slotTime + '}';
    }

    /**
     * Starts from the region's defaults (group, channels, tx power, SF range, ADR, ETSI); the
     * setters then replace single values.
     */
    public static class RadioConfigBuilder {

        private final RadioConfig config = new RadioConfig();

        public RadioConfigBuilder(RadioRegion region) {
            RegionConfig regionConfig = RadioRegionsConfigs.regionsMap.get(region);
            config.region = region;
            config.macVersion = regionConfig.macVersion;
            config.radioEnabled = true;
            config.txPower = regionConfig.defaultTxPower;
            config.minSf = regionConfig.sfConfiguration.minSf;
            config.maxSf = regionConfig.sfConfiguration.maxSf;
            config.spreadFactor = regionConfig.sfConfiguration.defaultSf;
            config.adrEnabled = regionConfig.adrConfiguration.defaultValue;
            config.etsiEnabled = regionConfig.etsiConfiguration.defaultValue;
            config.channel500kHzState = regionConfig.use500kHzCh;
            frequencyGroup(regionConfig.freqConfiguration.getDefaultIdx());
            long[] downFreqs = regionConfig.freqConfiguration.downFreqs;
            config.channels = downFreqs != null ? downFreqs.clone() : new long[8];
        }

        public RadioConfigBuilder(RadioRegion region, Integer txPower) {
            this(region);
            config.txPower = txPower;
        }

        /** No known region: the channels must be given with channelGroup and downChannels. */
        public RadioConfigBuilder(VERSIONS macVersion) {
            config.macVersion = macVersion;
            config.radioEnabled = true;
            config.channelGroup = new long[8];
            config.channels = new long[8];
        }

        /** Selects a row of the region's frequency table as the group-0 channels. */
        public RadioConfigBuilder frequencyGroup(int group) {
            config.frequencyGroup = group;
            config.channelGroup = RadioRegionsConfigs.regionsMap.get(config.region).freqConfiguration.freqs[group].clone();
            return this;
        }

        public RadioConfigBuilder channelGroup(long[] channelGroup) {
            config.channelGroup = channelGroup;
            return this;
        }

        public RadioConfigBuilder downChannels(long[] channels) {
            config.channels = channels;
            return this;
        }

        public RadioConfigBuilder radioEnabled(boolean radioEnabled) {
            config.radioEnabled = radioEnabled;
            return this;
        }

        public RadioConfigBuilder txPower(int txPower) {
            config.txPower = txPower;
            return this;
        }

        public RadioConfigBuilder spreadingFactor(int spreadFactor) {
            config.spreadFactor = spreadFactor;
            return this;
        }

        public RadioConfigBuilder minSf(int minSf) {
            config.minSf = minSf;
            return this;
        }

        public RadioConfigBuilder maxSf(int maxSf) {
            config.maxSf = maxSf;
            return this;
        }

        public RadioConfigBuilder adrEnabled(boolean adrEnabled) {
            config.adrEnabled = adrEnabled;
            return this;
        }

        public RadioConfigBuilder etsiEnabled(boolean etsiEnabled) {
            config.etsiEnabled = etsiEnabled;
            return this;
        }

        public RadioConfigBuilder channel500kHzState(boolean channel500kHzState) {
            config.channel500kHzState = channel500kHzState;
            return this;
        }

        public RadioConfigBuilder slotTime(int slotTime) {
            config.slotTime = slotTime;
            return this;
        }

        public RadioConfig build() {
            return config;
        }
    }

    /**
     * Radio limits that a sensor type or a configuration imposes. A null value leaves the
     * region's own value in force.
     */
    public static class RadioConfigLimitation {

        // No limitation table survives in the app, so no sensor type or config name has one.
        private static final List<RadioConfigLimitation> LIMITATIONS = new ArrayList<>();

        public TypeOfSensor sensorType;

        public String configName;

        public Integer minSf;

        public Integer maxSf;

        public Integer defaultSf;

        public boolean adrConfigurable = true;

        public boolean etsiConfigurable = true;

        public List<RadioRegionLimitation> regionLimitations = new ArrayList<>();

        /** Returns the limitation for the sensor type, or null when it has none. */
        public static RadioConfigLimitation fromSensorType(TypeOfSensor sensorType) {
            for (RadioConfigLimitation limitation : LIMITATIONS) {
                if (limitation.sensorType == sensorType) {
                    return limitation;
                }
            }
            return null;
        }

        /** Returns the limitation for the configuration name, or null when it has none. */
        public static RadioConfigLimitation fromConfigName(String configName) {
            for (RadioConfigLimitation limitation : LIMITATIONS) {
                if (configName != null && configName.equals(limitation.configName)) {
                    return limitation;
                }
            }
            return null;
        }

        public Integer getMinSf() {
            return minSf;
        }

        public Integer getMaxSpreadFactor() {
            return maxSf;
        }

        public Integer getDefaultSf() {
            return defaultSf;
        }

        public boolean isAdrConfigurable() {
            return adrConfigurable;
        }

        public boolean isEtsiConfigurable() {
            return etsiConfigurable;
        }

        public List<RadioRegionLimitation> getRegionLimitations() {
            return regionLimitations;
        }
    }
}
