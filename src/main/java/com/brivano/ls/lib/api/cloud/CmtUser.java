/*
 * An immutable pair of cloud username and password: both are stored once by the constructor and
 * afterwards only read through the getters.
 */
package com.brivano.ls.lib.api.cloud;

/**
 * Cloud login credentials, passed to CloudApi.login.
 */
public class CmtUser {
    private final String username;
    private final String password;

    public CmtUser(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
