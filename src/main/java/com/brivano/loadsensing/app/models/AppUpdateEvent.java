/*
 * Mutable holder for a version name plus two flags, isUpdate and isError; the fields are public
 * and also reached through bean-style getters and setters.
 */
package com.brivano.loadsensing.app.models;

public class AppUpdateEvent {

    public String appVersionName;
    public boolean isUpdate;
    public boolean isError;

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
