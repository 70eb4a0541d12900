// Stand-in for usb-serial-for-android's UsbSerialPort (the library is not served as a jar): one
// CP210x-style port over the device's first interface, with only the members this app calls.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

public class UsbSerialPort {

    public final UsbDevice device;
    public UsbDeviceConnection connection;
    public UsbEndpoint readEndpoint;
    public UsbEndpoint writeEndpoint;
    public UsbRequest usbRequest;

    public UsbSerialPort(UsbDevice device) {
        this.device = device;
    }

    /** Claims the first interface and finds its bulk in and out endpoints. */
    public void open(UsbDeviceConnection connection) throws IOException {
        if (connection == null) {
            throw new IOException("Device could not be opened");
        }
        UsbInterface usbInterface = device.getInterface(0);
        if (!connection.claimInterface(usbInterface, true)) {
            throw new IOException("Could not claim interface");
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                readEndpoint = endpoint;
            } else {
                writeEndpoint = endpoint;
            }
        }
        this.connection = connection;
        usbRequest = new UsbRequest();
        usbRequest.initialize(connection, readEndpoint);
    }

    public void write(byte[] data, int timeout) throws IOException {
        int offset = 0;
        while (offset < data.length) {
            int sent = connection.bulkTransfer(writeEndpoint, data, offset, data.length - offset, timeout);
            if (sent < 0) {
                throw new IOException("Error writing " + (data.length - offset) + " bytes");
            }
            offset += sent;
        }
    }

    /**
     * Returns the number of bytes read. With a timeout, 0 when nothing arrived within it; with
     * timeout 0 it waits for the next packet through a queued UsbRequest, as the library does.
     */
    public int read(byte[] buffer, int timeout) throws IOException {
        if (timeout != 0) {
            return Math.max(0, connection.bulkTransfer(readEndpoint, buffer, buffer.length, timeout));
        }
        ByteBuffer buf = ByteBuffer.wrap(buffer, 0, buffer.length);
        if (!usbRequest.queue(buf)) {
            throw new IOException("Queueing USB request failed");
        }
        if (connection.requestWait() == null) {
            throw new IOException("Waiting for USB request failed");
        }
        return buf.position();
    }
}
