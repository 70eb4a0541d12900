/*
 * Holds one sensor configuration as read by Gson from JSON, each field filled from the key in its
 * annotation, with the field initializers left in place when a key is absent.
 * GenericModbusCfgsManager keys its maps by getConfigId, builds a label from manufacturer and
 * model, and walks getChannelsCfg, so a record with no "channels" array leaves that array null.
 */
package com.brivano.ls.lib.models.gmm;

import com.google.gson.annotations.SerializedName;

public class GenericModbusCfgBase {

    /**
     * -1 stays when cfg_id is missing, so all such records share key -1 in the manager and the
     * last one loaded replaces the others.
     */
    @SerializedName("cfg_id")
    private int configId = -1;

    @SerializedName("cfg_version")
    private int configVersion = 0;

    @SerializedName("manufacturer")
    private String sensorManufacturer = "";

    @SerializedName("sensor_model")
    private String sensorModel = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("csv_filename")
    private String csvFilename = "";

    @SerializedName("max_allowed_sensors")
    private int maxSensors = 0;

    @SerializedName("cfg_parameters")
    private GenericModbusCfgParams cfgParams = null;

    @SerializedName("channels")
    private GenericModbusCfgChannels[] chnCfg = null;

    public GenericModbusCfgParams getCfgParams() {
        return cfgParams;
    }

    public GenericModbusCfgChannels[] getChannelsCfg() {
        return chnCfg;
    }

    public int getConfigId() {
        return configId;
    }

    public String getCsvFilename() {
        return csvFilename;
    }

    public int getMaxSensors() {
        return maxSensors;
    }

    public String getSensorManufacturer() {
        return sensorManufacturer;
    }

    public String getSensorModel() {
        return sensorModel;
    }
}
