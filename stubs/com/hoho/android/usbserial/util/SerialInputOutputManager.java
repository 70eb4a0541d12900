// Stand-in for usb-serial-for-android's SerialInputOutputManager (the library is not served as a
// jar): a thread that reads the port and hands each chunk to the listener. Like the library it reads
// one packet at a time (the read endpoint's max packet size) and waits for it (timeout 0).
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {

    public interface Listener {
        void onNewData(byte[] data);
    }

    public final UsbSerialPort port;
    public final Listener listener;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        running = true;
        Thread thread = new Thread(this, "SerialInputOutputManager");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[port.readEndpoint.getMaxPacketSize()];
        while (running) {
            int length;
            try {
                length = port.read(buffer, 0);
            } catch (IOException e) {
                running = false; // the port was closed
                return;
            }
            if (length > 0 && running) {
                listener.onNewData(Arrays.copyOf(buffer, length));
            }
        }
    }
}
