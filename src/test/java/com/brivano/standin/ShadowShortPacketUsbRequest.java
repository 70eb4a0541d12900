package com.brivano.standin;

import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbRequest;
import org.robolectric.util.ReflectionHelpers;

/**
 * A queued bulk IN request completes with the bytes the device has sent (a short packet), as on a
 * real USB bus; Robolectric's own shadow waits until the buffer is full. Lets the node stand-in's
 * CP210x report 64-byte packets (NodeOnUsb).
 */
@Implements(UsbRequest.class)
public class ShadowShortPacketUsbRequest extends ShadowUsbRequest {

    @Implementation
    @Override
    protected boolean queue(ByteBuffer buffer, int length) {
        PipedInputStream in = ReflectionHelpers.getField(this, "incomingDataPipedInputStream");
        byte[] packet = new byte[length];
        try {
            int read = in.read(packet, 0, length);
            if (read < 0) {
                return false;
            }
            buffer.put(packet, 0, read);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
