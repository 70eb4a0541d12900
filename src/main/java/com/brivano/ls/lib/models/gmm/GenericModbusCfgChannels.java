/*
 * Describes one data channel of a sensor configuration: its number, label, unit, bit size, sign
 * and range-check flags, and an optional conversion formula given as mXparser function text. Gson
 * fills the mapped fields, and GenericModbusCfgsManager.loadConfigs calls initConversionFunction
 * on every channel before the manager's formatting reads getConversionFunction.
 */
package com.brivano.ls.lib.models.gmm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.mariuszgromada.math.mxparser.Function;

public class GenericModbusCfgChannels implements Serializable {

    @SerializedName("chn_num")
    private int numChn = 0;

    @SerializedName("data_conversion")
    private boolean applyConversion = false;

    @SerializedName("conversion_func_android")
    private String chnFunc = "";

    @SerializedName("label")
    private String chnLabel = "";

    @SerializedName("unit")
    private String chnUnit = "";

    @SerializedName("data_size")
    private int chnDataSize = 0;

    @SerializedName("signed_value")
    private boolean isSigned = false;

    @SerializedName("check_out_of_range")
    private boolean checkOutOfRange = false;

    /**
     * transient, so neither Java serialization nor Gson carries the built formula; it stays null
     * until initConversionFunction runs, on a deserialized copy too.
     */
    private transient Function conversionFunction = null;

    public int getDataSize() {
        return chnDataSize;
    }

    public String getLabel() {
        return chnLabel;
    }

    public String getUnit() {
        return chnUnit;
    }

    public Function getConversionFunction() {
        return conversionFunction;
    }

    public int getNumChn() {
        return numChn;
    }

    /**
     * Clearing first means a channel with data_conversion false ends with no function even if one
     * was built earlier.
     */
    public void initConversionFunction() {
        conversionFunction = null;
        if (applyConversion) {
            conversionFunction = new Function(chnFunc);
        }
    }

    public boolean isApplyConversion() {
        return applyConversion;
    }

    public boolean isCheckOutOfRange() {
        return checkOutOfRange;
    }

    public boolean isSigned() {
        return isSigned;
    }
}
