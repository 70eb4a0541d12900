package com.brivano.loadsensing.app.utils;

import timber.log.Timber;

/**
 * Static log calls of the app, handed on to Timber: info at INFO, error at ERROR.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }
}
