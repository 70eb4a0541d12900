package com.brivano.loadsensing.app.di;

import com.brivano.connection.ConnectionManager;

import javax.inject.Provider;

/**
 * Hands screens the connection manager that AppComponent provides.
 */
public class ConnectionManagerModule {

    public static ConnectionManager provideConnectionManager(Provider<ConnectionManager> provider) {
        return provider.get();
    }
}
