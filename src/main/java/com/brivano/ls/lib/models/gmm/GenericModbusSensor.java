/*
 * Carries the outcome of reading one sensor: its number, whether it answered, its channel values
 * already as strings, and a general-error flag. Fields are set only by the constructor, which
 * keeps the given list reference; numSensor has no getter and appears only in toString.
 */
package com.brivano.ls.lib.models.gmm;

import java.io.Serializable;
import java.util.List;

public class GenericModbusSensor implements Serializable {

    private int numSensor;
    private boolean isSensorResponseOk;
    /**
     * The constructor checks nothing, so this can be null.
     */
    private List<String> channelsValues;
    private boolean isGeneralError;

    public GenericModbusSensor(int numSensor, boolean isSensorResponseOk, List<String> channelsValues,
                               boolean isGeneralError) {
        this.numSensor = numSensor;
        this.isSensorResponseOk = isSensorResponseOk;
        this.channelsValues = channelsValues;
        this.isGeneralError = isGeneralError;
    }

    public List<String> getChannelsValues() {
        return channelsValues;
    }

    public boolean isGeneralError() {
        return isGeneralError;
    }

    public boolean isSensorResponseOk() {
        return isSensorResponseOk;
    }

    @Override
    public String toString() {
        return "GenericModbusSensor{" +
                "numSensor=" + numSensor +
                ", isSensorResponseOk=" + isSensorResponseOk +
                ", channelsValues=" + channelsValues +
                ", isGeneralError=" + isGeneralError +
                '}';
    }
}
