package com.brivano.loadsensing.app.di;

import com.brivano.connection.ConnectionManager;
import com.brivano.loadsensing.app.codes.ConnectionHelper;

/**
 * Hands the welcome screen the connection manager it connects the node's USB device with.
 */
public class UsbHelperFactory {

    public static ConnectionManager provideConnectionManager(AppModule appModule) {
        return ConnectionHelper.getConnectionManager();
    }
}
