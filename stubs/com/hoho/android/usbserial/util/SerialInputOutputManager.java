// Stand-in for usb-serial-for-android's SerialInputOutputManager (the library is not served as a
// jar): a thread that reads the port and hands each chunk to the listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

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
        byte[] buffer = new byte[4096];
        while (running) {
            int length = port.read(buffer, 200);
            if (length > 0 && running) {
                listener.onNewData(Arrays.copyOf(buffer, length));
            }
        }
    }
}
