/*
 * Opens the node's USB serial port, records that it is open, and routes incoming bytes. Reading
 * starts in connect, which runs a SerialInputOutputManager that calls onNewData for each chunk
 * read. write goes through the port held in usbConnection, so connect must have succeeded first.
 * Listeners may be swapped at any time, and dispatch reads them once per chunk.
 */
package com.brivano.connection;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.brivano.usb.ConnectionListener;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;

/**
 * Talks to the node over its USB serial port. Bytes read go to the raw MessageListener while one
 * is set (bootloader mode), otherwise to the DataListener that decodes frames.
 */
public class UsbConnectionManager implements ConnectionManager, SerialInputOutputManager.Listener {

    public UsbConnection usbConnection;
    public boolean connected;
    public UsbDeviceConnection connection;
    public DataListener dataListener;
    public MessageListener messageListener;

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connect(UsbManager usbManager, UsbDevice device, ConnectionListener listener) {
        connection = usbManager.openDevice(device);
        UsbSerialPort port = new UsbSerialPort(device);
        // If opening fails, the method returns early: connected stays false and the listener is
        // never told, so callers see no connection rather than an error.
        try {
            port.open(connection);
        } catch (IOException e) {
            Log.e(UsbConnection.TAG, "Could not open the usb device", e);
            return;
        }
        usbConnection = new UsbConnection(port, new SerialInputOutputManager(port, this));
        usbConnection.ioManager.start();
        connected = true;
        listener.onConnected();
    }

    @Override
    public void write(byte[] data) {
        try {
            // Blocks up to 1000 ms per write. An I/O failure is only logged, so the caller is not
            // told that the bytes were lost.
            usbConnection.port.write(data, 1000);
        } catch (IOException e) {
            Log.e(UsbConnection.TAG, "Could not write to the usb device", e);
        }
    }

    @Override
    public void setListener(DataListener listener) {
        dataListener = listener;
    }

    @Override
    public void unsubscribe(DataListener listener) {
        // Clears the slot only while the caller still owns it, so a late unsubscribe from an old
        // screen cannot remove a newer listener.
        if (dataListener == listener) {
            dataListener = null;
        }
    }

    @Override
    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    @Override
    public void onNewData(byte[] data) {
        // Both listeners are read once into locals, because they can be replaced from another
        // thread between the null check and the call.
        MessageListener raw = messageListener;
        DataListener decoder = dataListener;
        if (raw != null) {
            raw.onMessage(data);
        } else if (decoder != null) {
            decoder.onData(data);
        }
    }
}
