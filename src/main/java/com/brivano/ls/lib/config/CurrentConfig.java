/*
 * Lazily created, process-wide holder for the current sensor configuration; getConfig returns null
 * until setConfig is first called.
 */
package com.brivano.ls.lib.config;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Completable;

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

    public CompletableSource setConfig(SensorConfigBase config) {
        // Stored at call time, not on subscription; the returned source is already complete.
        this.config = config;
        return Completable.complete();
    }
}
