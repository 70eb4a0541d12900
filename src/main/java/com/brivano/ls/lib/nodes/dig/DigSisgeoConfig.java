/*
 * Holds the settings for a chain of digital sensors: a channel count, address and warming delays,
 * a list of sensor addresses, a power-supply threshold and a sensor type. Values are gathered on
 * the nested builder through chained setters, and the constructor then reads each one back through
 * the builder's static accessors. Channel count, delays and address list are fixed after
 * construction, while sensor type, power threshold and the channel limit can still be set.
 */
package com.brivano.ls.lib.nodes.dig;

import java.util.ArrayList;
import java.util.List;

public class DigSisgeoConfig {

    public static final int SISGEO_MAX_SENSORS = 30;

    /**
     * Bounds for the warming and address delay values; 0 to 255 is exactly the range of one
     * unsigned byte.
     */
    public static final int WARMING_AND_ADDRESS_DELAY_MIN_VALUE = 0;
    public static final int WARMING_AND_ADDRESS_DELAY_MAX_VALUE = 255;

    private final Integer numberOfChannels;
    private final Integer addressDelay;
    private final Integer warmingDelay;
    /**
     * Refers to the builder's own list, not a copy, so addresses added to the builder after
     * construction also appear here.
     */
    private final List<Integer> addressesList;

    private Integer powerSupplyThreshold;
    private DigNode.TypeOfSensor typeOfSensor;
    /**
     * Not taken from the builder; it stays 0 until setMaxChannels is called.
     */
    private int maxChannels;

    public DigSisgeoConfig(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
        typeOfSensor = DigSisgeoConfigBuilder.getTypeOfSensor(digSisgeoConfigBuilder);
        numberOfChannels = DigSisgeoConfigBuilder.getNumberOfChannels(digSisgeoConfigBuilder);
        addressDelay = DigSisgeoConfigBuilder.getAddressDelay(digSisgeoConfigBuilder);
        warmingDelay = DigSisgeoConfigBuilder.getWarmingDelay(digSisgeoConfigBuilder);
        addressesList = DigSisgeoConfigBuilder.getAddressList(digSisgeoConfigBuilder);
        powerSupplyThreshold = DigSisgeoConfigBuilder.getPowerSupplyThreshold(digSisgeoConfigBuilder);
    }

    public Integer getAddressDelay() {
        return addressDelay;
    }

    public List<Integer> getAddressesList() {
        return addressesList;
    }

    public int getMaxChannels() {
        return maxChannels;
    }

    public void setMaxChannels(int maxChannels) {
        this.maxChannels = maxChannels;
    }

    public Integer getNumberOfChannels() {
        return numberOfChannels;
    }

    public Integer getPowerSupplyThreshold() {
        return powerSupplyThreshold;
    }

    public void setPowerSupplyThreshold(Integer powerSupplyThreshold) {
        this.powerSupplyThreshold = powerSupplyThreshold;
    }

    public DigNode.TypeOfSensor getTypeOfSensor() {
        return typeOfSensor;
    }

    public void setTypeOfSensor(DigNode.TypeOfSensor typeOfSensor) {
        this.typeOfSensor = typeOfSensor;
    }

    /**
     * Seconds each configured sensor may take to answer: the 80 s per sensor that the
     * manufacturer timeout also counts when no delays are set.
     */
    public List<Integer> getSensorTimeouts() {
        // Needs the builder to have set the channel count, because the Integer is unboxed here;
        // with 3 channels the result is the unmodifiable list [80, 80, 80].
        return java.util.Collections.nCopies(getNumberOfChannels(), 80);
    }

    public Integer getWarmingDelay() {
        return warmingDelay;
    }

    @Override
    public String toString() {
        return "DigSisgeoConfig{" +
                "numberOfChannels=" + numberOfChannels +
                ", addressDelay=" + addressDelay +
                ", warmingDelay=" + warmingDelay +
                ", powerSupplyThreshold=" + powerSupplyThreshold +
                '}';
    }

    /**
     * Collects the values for a {@link DigSisgeoConfig} object.
     */
    public static class DigSisgeoConfigBuilder{

        /**
         * Every field starts as null and stays null unless its setter is called; the outer
         * constructor copies whatever is present, nulls included.
         */
        private DigNode.TypeOfSensor typeOfSensor;
        private Integer numberOfChannels;
        private Integer addressDelay;
        private Integer warmingDelay;
        private Integer powerSupplyThreshold;
        /**
         * Created once per builder and handed to the config as is, so one builder shares this list
         * with every config built from it.
         */
        private final List<Integer> addressList = new ArrayList<>();

        /**
         * One static accessor per field, each read once by the DigSisgeoConfig constructor.
         */
        public static DigNode.TypeOfSensor getTypeOfSensor(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.typeOfSensor;
        }

        public static Integer getNumberOfChannels(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.numberOfChannels;
        }

        public static Integer getAddressDelay(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.addressDelay;
        }

        public static Integer getWarmingDelay(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.warmingDelay;
        }

        public static List getAddressList(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.addressList;
        }

        public static Integer getPowerSupplyThreshold(DigSisgeoConfigBuilder digSisgeoConfigBuilder) {
            return digSisgeoConfigBuilder.powerSupplyThreshold;
        }

        public DigSisgeoConfigBuilder() {

        }

        /**
         * Appends in call order and keeps duplicates and nulls, so the list order is the order in
         * which addresses were added.
         */
        public DigSisgeoConfigBuilder addAddress(Integer address){
            addressList.add(address);
            return this;
        }

        /**
         * Each setter returns this so calls chain, e.g. new
         * DigSisgeoConfigBuilder().setNumberOfChannels(3).addAddress(1), which is then passed to
         * new DigSisgeoConfig(builder).
         */
        public DigSisgeoConfigBuilder setAddressDelay(Integer addressDelay) {
            this.addressDelay = addressDelay;
            return this;
        }

        public DigSisgeoConfigBuilder setNumberOfChannels(Integer numberOfChannels) {
            this.numberOfChannels = numberOfChannels;
            return this;
        }

        public DigSisgeoConfigBuilder setPowerSupplyThreshold(Integer powerSupplyThreshold) {
            this.powerSupplyThreshold = powerSupplyThreshold;
            return this;
        }

        public DigSisgeoConfigBuilder setTypeOfSensor(DigNode.TypeOfSensor typeOfSensor) {
            this.typeOfSensor = typeOfSensor;
            return this;
        }

        public DigSisgeoConfigBuilder setWarmingDelay(Integer warmingDelay) {
            this.warmingDelay = warmingDelay;
            return this;
        }

    }

}
