package com.brivano.ls.lib.config;

import i.a.a.b.d;

/**
 * Process-wide holder for the current sensor config, created on the first getInstance call.
 */
public class CurrentConfig {
    private static CurrentConfig singleInstance = null;

    private SensorConfigBase config;

    public static CurrentConfig getInstance() {
        if (singleInstance == null)
            singleInstance = new CurrentConfig();
        return singleInstance;
    }

    public SensorConfigBase getConfig() {
        return config;
    }

    /**
     * Stores the value as given, null included.
     */
    public d setConfig(SensorConfigBase config) {
        this.config = config;
        return i.a.a.f.e.a.d.a;
    }
}
