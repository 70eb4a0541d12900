package com.brivano.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.brivano.connection.ConnectionManager;
import com.brivano.connection.UsbConnectionManager;
import com.brivano.loadsensing.app.codes.ConnectionHelper;
import com.brivano.standin.node.NodeStandIn;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.util.function.Supplier;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts the node stand-in on the USB cable under Robolectric: a UsbDevice with vendor 4292 and
 * product 60000 (a CP210x bridge) and one interface with a bulk IN and a bulk OUT endpoint is
 * attached through ShadowUsbManager with permission granted, and a daemon thread carries bytes
 * between the connection the app opens on it and the stand-in: what the app's bulkTransfer writes
 * comes out of the shadow connection's outgoing stream into the node, and the node's replies go in
 * through writeIncomingData to the app's queued UsbRequest.
 *
 * The IN endpoint reports 64-byte packets, as a CP2102 does; ShadowShortPacketUsbRequest
 * (robolectric.properties) ends each read the driver queues with the bytes the node has sent.
 */
public final class NodeOnUsb implements Runnable {

    public static final int VENDOR_ID = 4292;
    public static final int PRODUCT_ID = 60000;
    /** Turnaround of the node between a request and its reply. */
    public static final long REPLY_DELAY_MILLIS = 20;

    public final NodeStandIn node;
    public final UsbDevice device;
    private final Context context;
    private final Supplier<UsbDeviceConnection> openedConnection;
    private final Thread pump;
    private volatile boolean attached = true;

    private NodeOnUsb(Context context, NodeStandIn node, Supplier<UsbDeviceConnection> openedConnection) {
        this.context = context;
        this.node = node;
        this.openedConnection = openedConnection;
        this.device = createDevice();
        this.pump = new Thread(this, "NodeOnUsb");
        pump.setDaemon(true);
    }

    /**
     * Attaches the node the system properties describe (loadsensing.node.type, ...), talking to
     * the connection the app's own connection manager opens.
     */
    public static NodeOnUsb attach(Context context) {
        return attach(context, NodeStandIn.fromSettings(REPLY_DELAY_MILLIS), NodeOnUsb::appConnection);
    }

    /** Attaches the given node; openedConnection tells which connection the app has opened on it. */
    public static NodeOnUsb attach(Context context, NodeStandIn node, Supplier<UsbDeviceConnection> openedConnection) {
        NodeOnUsb usb = new NodeOnUsb(context, node, openedConnection);
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(usb.device, true);
        usb.pump.start();
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, usb.device));
        return usb;
    }

    /** Unplugs the node: the device leaves the manager's list and the detach broadcast goes out. */
    public void detach() {
        attached = false;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).removeUsbDevice(device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** The connection the app's UsbConnectionManager opened, or null. */
    public static UsbDeviceConnection appConnection() {
        ConnectionManager manager = ConnectionHelper.getConnectionManager();
        return manager instanceof UsbConnectionManager ? ((UsbConnectionManager) manager).connection : null;
    }

    private static UsbDevice createDevice() {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface serial = new UsbInterface(0, 0, "CP2102 USB to UART Bridge Controller",
                UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        serial.setEndpoints(new UsbEndpoint[] {in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[] {serial});
        String serialNumber = "0001";
        return new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, PRODUCT_ID, 0, 0, 0,
                "Silicon Labs", "CP2102 USB to UART Bridge Controller", "1.00",
                new UsbConfiguration[] {configuration}, serialNumber, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serialNumber;
                    }
                });
    }

    @Override
    public void run() {
        UsbDeviceConnection connection = null;
        InputStream fromApp = null;
        byte[] buffer = new byte[1024];
        byte[] toApp = new byte[0];
        while (attached) {
            try {
                UsbDeviceConnection current = openedConnection.get();
                if (current != connection) {
                    connection = current;
                    fromApp = null;
                    toApp = new byte[0];
                }
                if (connection == null) {
                    Thread.sleep(5);
                    continue;
                }
                ShadowUsbDeviceConnection shadow = shadowOf(connection);
                if (fromApp == null) {
                    fromApp = outgoingStream(shadow);
                }
                // Bytes the app wrote go to the node.
                int available = fromApp == null ? 0 : fromApp.available();
                if (available > 0) {
                    int length = fromApp.read(buffer, 0, Math.min(available, buffer.length));
                    byte[] chunk = new byte[length];
                    System.arraycopy(buffer, 0, chunk, 0, length);
                    toApp = concat(toApp, node.receive(chunk));
                }
                toApp = concat(toApp, node.poll());
                // The node's replies go to the app once its read request is queued.
                if (toApp.length > 0) {
                    try {
                        shadow.writeIncomingData(toApp);
                        wakeReader(shadow);
                        toApp = new byte[0];
                    } catch (IllegalStateException notOpenYet) {
                        // no UsbRequest initialized on the connection yet: keep the bytes
                    }
                }
                if (available == 0) {
                    Thread.sleep(2);
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the app reopened or closed the connection: start again with what it has now
                connection = null;
            }
        }
    }

    /**
     * The shadow's pipe wakes a waiting reader only on flush (otherwise up to a second later):
     * flush the pipe of the UsbRequest the driver queued, as a real packet arrives at once.
     */
    private static void wakeReader(ShadowUsbDeviceConnection shadow) throws IOException {
        Object listener = ReflectionHelpers.getField(shadow, "dataListener");
        UsbRequest request = ReflectionHelpers.callInstanceMethod(listener, "getUsbRequest");
        PipedOutputStream pipe = ReflectionHelpers.getField(Shadow.extract(request), "incomingDataPipedOutputStream");
        pipe.flush();
    }

    /** The stream of bytes the app writes, once it has claimed the interface (null before). */
    private static InputStream outgoingStream(ShadowUsbDeviceConnection shadow) {
        Object pipe = ReflectionHelpers.getField(shadow, "outgoingDataPipedInputStream");
        return pipe == null ? null : shadow.getOutgoingDataStream();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        if (b.length == 0) {
            return a;
        }
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
