package com.brivano.usb;

/**
 * Told by the connection manager once the node's USB device is open.
 */
public interface ConnectionListener {

    void onConnected();
}
