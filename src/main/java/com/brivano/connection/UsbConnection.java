package com.brivano.connection;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

/**
 * An open serial port on the node's USB device, with the reader thread that feeds its bytes back.
 */
public class UsbConnection {

    public static final String TAG = "UsbConnection";

    public final UsbSerialPort port;
    public SerialInputOutputManager ioManager;

    public UsbConnection(UsbSerialPort port, SerialInputOutputManager ioManager) {
        this.port = port;
        this.ioManager = ioManager;
    }
}
