/*
 * Carries the serial Modbus line settings for a generic digital node: baud rate, data bits,
 * parity, stop bits, sensor count and a list of sensor addresses. It also carries an optional
 * power-supply threshold. Values are collected in DigGenericModbusConfigBuilder and copied by the
 * public constructor without any checks, so any field may be null. The threshold stays writable
 * after construction. The static isPowerSupplyThresholdSupported tells callers which config ids
 * may use it.
 */
package com.brivano.ls.lib.nodes.dig;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DigGenericModbusConfig {

    /**
     * Config ids that accept a power-supply threshold; the list holds only id 20.
     */
    private static final List<Integer> CFG_ID_SUPPORT_PWR_THD = Stream.of(20).collect(Collectors.toList());
    private final Integer modbusBaudRate;
    private final Integer dataBits;
    private final Integer parity;
    private final Integer stopBits;
    private final Integer numberOfSensors;
    private final List<Integer> addressList;
    /**
     * This field is not final, unlike the others, because setPowerSupplyThreshold can change it
     * after construction.
     */
    private Integer powerSupplyThreshold;

    /**
     * There is no build() step, so the builder is handed straight to this constructor. The address
     * list is taken by reference, not copied.
     */
    public DigGenericModbusConfig(DigGenericModbusConfigBuilder builder) {
        this.modbusBaudRate = builder.modbusBaudRate;
        this.dataBits = builder.dataBits;
        this.parity = builder.parity;
        this.stopBits = builder.stopBits;
        this.numberOfSensors = builder.numberOfSensors;
        this.addressList = builder.addressList;
        this.powerSupplyThreshold = builder.powerSupplyThreshold;
    }

    /**
     * Uses List.contains, which compares with equals. For example, 20 returns true and 21 returns
     * false.
     */
    public static boolean isPowerSupplyThresholdSupported(Integer id){
        return CFG_ID_SUPPORT_PWR_THD.contains(id);
    }

    public List<Integer> getAddressList() {
        return addressList;
    }

    public Integer getDataBits() {
        return dataBits;
    }

    public Integer getModbusBaudRate() {
        return modbusBaudRate;
    }

    public Integer getNumberOfSensors() {
        return numberOfSensors;
    }

    public Integer getParity() {
        return parity;
    }

    public Integer getPowerSupplyThreshold() {
        return powerSupplyThreshold;
    }

    public Integer getStopBits() {
        return stopBits;
    }

    public void setPowerSupplyThreshold(Integer powerSupplyThreshold) {
        this.powerSupplyThreshold = powerSupplyThreshold;
    }

    @Override
    public String toString() {
        return "DigGenericModbusConfig{" +
                "modbusBaudRate=" + modbusBaudRate +
                ", dataBits=" + dataBits +
                ", parity=" + parity +
                ", stopBits=" + stopBits +
                ", numberOfSensors=" + numberOfSensors +
                ", addressList=" + addressList +
                ", powerSupplyThreshold=" + powerSupplyThreshold +
                '}';
    }

    public static class DigGenericModbusConfigBuilder {
        private Integer modbusBaudRate;
        private Integer dataBits;
        private Integer parity;
        private Integer stopBits;
        private Integer numberOfSensors;
        /**
         * Starts empty so that addAddress can append at once. setAddressList replaces this list
         * with the caller's own list, and any later addAddress calls append to that caller's list.
         */
        private List<Integer> addressList = new ArrayList<>();
        private Integer powerSupplyThreshold;

        public DigGenericModbusConfigBuilder setModbusBaudRate(Integer modbusBaudRate) {
            this.modbusBaudRate = modbusBaudRate;
            return this;
        }

        public DigGenericModbusConfigBuilder setDataBits(Integer dataBits) {
            this.dataBits = dataBits;
            return this;
        }

        public DigGenericModbusConfigBuilder setParity(Integer parity) {
            this.parity = parity;
            return this;
        }

        public DigGenericModbusConfigBuilder setStopBits(Integer stopBits) {
            this.stopBits = stopBits;
            return this;
        }

        public DigGenericModbusConfigBuilder setNumberOfSensors(Integer numberOfSensors) {
            this.numberOfSensors = numberOfSensors;
            return this;
        }

        /**
         * Appends in call order and keeps duplicates; nothing here checks the count against
         * numberOfSensors.
         */
        public DigGenericModbusConfigBuilder addAddress(Integer address){
            this.addressList.add(address);
            return this;
        }

        public DigGenericModbusConfigBuilder setAddressList(List<Integer> addressList) {
            this.addressList = addressList;
            return this;
        }

        public DigGenericModbusConfigBuilder setPowerSupplyThreshold(Integer powerSupplyThreshold) {
            this.powerSupplyThreshold = powerSupplyThreshold;
            return this;
        }

    }

}
