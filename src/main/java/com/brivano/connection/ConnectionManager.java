package com.brivano.connection;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.node.transport.Transport;
import com.brivano.usb.ConnectionListener;

/**
 * The node's byte pipe as the screens see it: a USB device is connected through it, then messages
 * flow through the Transport methods.
 */
public interface ConnectionManager extends Transport {

    boolean isConnected();

    /** Opens the device and tells the listener once bytes can flow. */
    void connect(UsbManager usbManager, UsbDevice device, ConnectionListener listener);
}
