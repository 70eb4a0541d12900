package com.brivano.loadsensing.app.codes;

import com.brivano.connection.ConnectionManager;
import com.brivano.connection.UsbConnectionManager;

/**
 * Keeps the one USB connection manager of the process.
 */
public class ConnectionHelper {

    public static final ConnectionManager connectionManager = new UsbConnectionManager();

    public static ConnectionManager getConnectionManager() {
        return connectionManager;
    }
}
