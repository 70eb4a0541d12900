/*
 * Robolectric tests of connecting a node over USB while the welcome screen waits. Before each test
 * an UpdateServer is started and its origin set as loadsensing.server. The terms are marked
 * accepted, so the welcome screen does not send the user back to the splash screen, and the
 * welcome activity is built. plugIn() attaches a NodeOnUsb and broadcasts a granted USB
 * permission, and the tests then poll the main looper for the next started activity or for a node
 * error. The checks cover the main screen opening, a detach closing the connection and returning
 * to the welcome screen, and old firmware raising a node error with a dialog. Afterwards the node
 * is detached, the server stopped, the properties cleared and AppDriver reset.
 */
package com.brivano.loadsensing.app.ui.screens.welcomescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.bravinex.BraviNexViewModel;
import app.node.session.MessageReceiver;

import com.brivano.connection.UsbConnectionManager;
import com.brivano.loadsensing.app.codes.ConnectionHelper;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.NodeOnUsb;
import com.brivano.standin.node.NodeStandIn;
import com.brivano.standin.server.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "connect to the node and identify it", from the welcome screen waiting for a node. */
@RunWith(RobolectricTestRunner.class)
public class ConnectNodeTest {

    UpdateServer updates;
    WelcomeScreenActivity welcome;
    NodeOnUsb usb;

    @Before
    public void waitingForNode() throws Exception {
        updates = new UpdateServer(22, "2.8.0");
        System.setProperty("loadsensing.server", updates.origin());
        // Without this flag the welcome screen starts the splash screen instead of waiting for a
        // node.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("PREF_IS_CONDITIONS_ACCEPTED", true).commit();
        welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
    }

    @After
    public void stop() {
        // usb is only set once plugIn() has run.
        if (usb != null) {
            usb.detach();
        }
        updates.stop();
        System.clearProperty("loadsensing.server");
        System.clearProperty(NodeStandIn.FIRMWARE_PROPERTY);
        AppDriver.reset();
    }

    /** Plugs the node in and answers the system's permission dialog with OK. */
    void plugIn() {
        usb = NodeOnUsb.attach(welcome);
        // Runs what the attach posted to the main thread before the permission answer arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // Stands for the system's reply to the app's permission request: the app's own action,
        // limited to this package, carrying the device and a granted flag.
        welcome.sendBroadcast(new Intent("com.brivano.loadsensing.app.USB_PERMISSION")
                .setPackage(welcome.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, usb.device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
    }

    Intent awaitStarted() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s. Each sleep lets background work go on, each
        // idle runs main-thread tasks, and the first started activity is returned, or null after
        // the last try.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void attachedNodeIsIdentifiedAndMainScreenOpens() throws Exception {
        plugIn();
        Intent next = awaitStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void detachClosesConnectionAndReturnsToWelcome() throws Exception {
        plugIn();
        // The node must be identified first, so the detach acts on an open connection.
        assertNotNull(awaitStarted());
        usb.detach();
        shadowOf(Looper.getMainLooper()).idle();
        UsbConnectionManager manager = (UsbConnectionManager) ConnectionHelper.getConnectionManager();
        assertFalse(manager.connected);
        // After the detach the USB connection manager reports not connected and no MessageReceiver
        // instance is left.
        assertNull(MessageReceiver.instance);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(WelcomeScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldFirmwareOffersTheUpdate() throws Exception {
        // Set before plugIn() so the node reports firmware 1.0 when it is read.
        System.setProperty(NodeStandIn.FIRMWARE_PROPERTY, "1.0");
        plugIn();
        // Waits, again up to about 10 s, until the view model publishes a node error.
        for (int i = 0; i < 200 && welcome.viewModel.nodeErrors.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(BraviNexViewModel.NodeErrorType.FW_VERSION_NOT_SUPPORTED, welcome.viewModel.nodeErrors.getValue());
        assertEquals(true, welcome.dialogHelper.isShowing());
    }
}
