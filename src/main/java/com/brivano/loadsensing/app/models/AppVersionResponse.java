/*
 * Gson fills these private fields from the JSON keys versionCode and versionName; an absent key
 * leaves 0 or null.
 */
package com.brivano.loadsensing.app.models;

import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("versionCode")
    private int appVersionCode;

    @SerializedName("versionName")
    private String appVersionName;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }
}
