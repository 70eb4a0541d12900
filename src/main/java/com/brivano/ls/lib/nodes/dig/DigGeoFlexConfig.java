/*
 * Describes a digital chain of inclinometer-style sensors. It holds the sensor count, a data wait
 * time, the sensor addresses, per-axis enable flags, the GeoflexModel in use and an optional
 * power-supply threshold. DigGeoFlexConfigBuilder gathers the values and the public constructor
 * copies them without validation. The GeoflexModel enum maps numeric codes, manufacturer names and
 * model names to constants, and each constant carries its own default wait time.
 */
package com.brivano.ls.lib.nodes.dig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class DigGeoFlexConfig {

    /**
     * The constructor does not enforce this limit on numberOfSensors or on the address list.
     */
    public static final int GEOFLEX_MAX_SENSORS = 50;
    private final Integer numberOfSensors;
    private final Integer dataWaitTime;
    private final List<Integer> addressList;
    /**
     * The builder fills this from a HashMap with setAxisEnabled. An axis that was never set is
     * absent, so a lookup for it returns null rather than false.
     */
    private final Map<AxisId, Boolean> axisEnableMap;
    private Integer powerSupplyThreshold;
    private final GeoflexModel model;


    /**
     * Takes the builder's address list and axis map by reference. The data wait time comes only
     * from setDataWaitTime, never from the model's default.
     */
    public DigGeoFlexConfig(DigGeoFlexConfigBuilder builder){
        this.numberOfSensors = builder.numberOfSensors;
        this.dataWaitTime = builder.dataWaitTime;
        this.addressList = builder.addressList;
        this.axisEnableMap = builder.axisEnableMap;
        this.powerSupplyThreshold = builder.powerSupplyThreshold;
        this.model = builder.model;
    }

    public List<Integer> getAddressList() {
        return addressList;
    }

    public Map<AxisId, Boolean> getAxisEnableMap() {
        return axisEnableMap;
    }

    public Integer getDataWaitTime() {
        return dataWaitTime;
    }

    public GeoflexModel getModel() {
        return model;
    }

    public Integer getNumberOfSensors() {
        return numberOfSensors;
    }

    public Integer getPowerSupplyThreshold() {
        return powerSupplyThreshold;
    }

    public void setPowerSupplyThreshold(Integer powerSupplyThreshold) {
        this.powerSupplyThreshold = powerSupplyThreshold;
    }

    @Override
    public String toString() {
        return "DigGeoFlexConfig{" +
                "numberOfSensors=" + numberOfSensors +
                ", model=" + model +
                ", axisEnableMap=" + axisEnableMap +
                ", dataWaitTime=" + dataWaitTime +
                ", addressList=" + addressList +
                ", powerSupplyThreshold=" + powerSupplyThreshold +
                '}';
    }

    public static class DigGeoFlexConfigBuilder {
        private Integer numberOfSensors;
        private GeoflexModel model;
        private final Map<AxisId, Boolean> axisEnableMap = new HashMap<>();
        private Integer dataWaitTime;
        private final List<Integer> addressList = new ArrayList<>();
        private Integer powerSupplyThreshold;

        public DigGeoFlexConfigBuilder setNumberOfSensors(Integer numberOfSensors){
            this.numberOfSensors = numberOfSensors;
            return this;
        }

        public DigGeoFlexConfigBuilder setModel(GeoflexModel model){
            this.model = model;
            return this;
        }

        public DigGeoFlexConfigBuilder setAxisEnabled(AxisId axisId, Boolean enabled){
            this.axisEnableMap.put(axisId, enabled);
            return this;
        }

        /**
         * This value is independent of GeoflexModel.getDataWaitTime(); setting a model does not
         * fill it in.
         */
        public DigGeoFlexConfigBuilder setDataWaitTime(Integer time){
            this.dataWaitTime = time;
            return this;
        }

        public DigGeoFlexConfigBuilder addAddress(Integer address){
            this.addressList.add(address);
            return this;
        }

        public DigGeoFlexConfigBuilder setPowerSupplyThreshold(Integer powerSupplyThreshold) {
            this.powerSupplyThreshold = powerSupplyThreshold;
            return this;
        }
    }

    /**
     * Each constant carries a numeric code, a manufacturer, a model display name and a default
     * data wait time. The wait time is 25*1000 = 25000 for the first three constants and 2*1000 =
     * 2000 for SMART_IPI.
     */
    public enum GeoflexModel{
        GEOFLEX(0, "DGSI","Geoflex",25*1000),
        GEOSMART(1, "Soil Instruments","GEOSmart",25*1000),
        GEOSTRING(2, "Roctest","Geostring",25*1000),
        SMART_IPI(3, "Soil Instruments","Smart IPI",2*1000);

        private final int code;
        private final String manufacturer;
        private final String model;
        private final int dataWaitTime;

        GeoflexModel(int code, String manufacturer, String model, int dataWaitTime) {
            this.code = code;
            this.manufacturer = manufacturer;
            this.model = model;
            this.dataWaitTime = dataWaitTime;
        }

        public int getCode() {
            return code;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public int getDataWaitTime() {
            return dataWaitTime;
        }

        /**
         * An unknown code does not return null but falls back to GEOFLEX; for example, code 7
         * gives GEOFLEX. Codes are unique, so a known code matches exactly one constant.
         */
        public static GeoflexModel fromCode(final int code) {
            return Stream.of(GeoflexModel.values())
                    .filter(o -> o.code == code)
                    .findAny()
                    .orElse(GEOFLEX);
        }

        /**
         * The match is an exact, case-sensitive equals, and an unmatched or null name returns
         * null. "Soil Instruments" belongs to both GEOSMART and SMART_IPI, and findAny does not
         * promise which of the two it returns.
         */
        public static GeoflexModel fromManufacturer(final String manufacturer) {
            return Stream.of(GeoflexModel.values())
                    .filter(o -> o.manufacturer.equals(manufacturer))
                    .findAny()
                    .orElse(null);
        }

        /**
         * Model names are distinct, so a match is unique; the comparison is case-sensitive and an
         * unmatched or null name returns null.
         */
        public static GeoflexModel fromModel(final String model) {
            return Stream.of(GeoflexModel.values())
                    .filter(o -> o.model.equals(model))
                    .findAny()
                    .orElse(null);
        }

    }


    /**
     * These three axes are the keys of the axis enable map, and each carries a display label.
     */
    public enum AxisId{
        AXIS_X("Enable Axis X"),
        AXIS_Y("Enable Axis Y"),
        AXIS_Z("Enable Axis Z");

        private final String label;

        AxisId(String label) {
            this.label = label;
        }
    }

}
