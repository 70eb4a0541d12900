/*
 * Holds the serial-link and command settings of one sensor configuration, filled by Gson from the
 * "cfg_parameters" object: baud rate, data bits, parity, stop bits, timeout, word-swap flag, and
 * two instruction strings with their counts and a version. Every field defaults to 0, false or an
 * empty string when its key is absent, and the class offers getters but no setters, so values come
 * only from deserialization.
 */
package com.brivano.ls.lib.models.gmm;

import com.google.gson.annotations.SerializedName;

public class GenericModbusCfgParams {

    @SerializedName("baudrate")
    private int modbusBaudrate = 0;

    /**
     * The counts are stored apart from the instruction strings; this class does not check that
     * they agree.
     */
    @SerializedName("number_global_instructions")
    private int numGlobalInstructions = 0;

    @SerializedName("global_instructions")
    private String globalInstructions = "";

    @SerializedName("number_sensor_instructions")
    private int numSensorInstructions = 0;

    @SerializedName("sensor_instructions")
    private String sensorInstructions = "";

    @SerializedName("timeout")
    private int sensorTimeoutMs = 0;

    @SerializedName("word_swap")
    private boolean wordSwap = false;

    @SerializedName("databits")
    private int dataBits = 0;

    @SerializedName("parity")
    private int parity = 0;

    @SerializedName("stopbits")
    private int stopBits = 0;

    @SerializedName("instructions_version")
    private int instructionsVersion = 0;

    public int getDataBits() {
        return dataBits;
    }

    public String getGlobalInstructions() {
        return globalInstructions;
    }

    public int getModbusBaudrate() {
        return modbusBaudrate;
    }

    public int getNumGlobalInstructions() {
        return numGlobalInstructions;
    }

    public int getNumSensorInstructions() {
        return numSensorInstructions;
    }

    public int getParity() {
        return parity;
    }

    public String getSensorInstructions() {
        return sensorInstructions;
    }

    public int getSensorTimeoutMs() {
        return sensorTimeoutMs;
    }

    public int getStopBits() {
        return stopBits;
    }

    public boolean isWordSwap() {
        return wordSwap;
    }
}
