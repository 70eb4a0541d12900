/*
 * Drives the main screen's three node jobs end to end against the node on app.usb, then checks
 * that node's clock, stored network id, uptime and recorded requests. Each test starts on a main
 * screen whose node has network id 777 and has been up at least two seconds. The app is stopped
 * and the property cleared after every test, so that id does not carry over to tests in other
 * classes.
 */
package com.brivano.loadsensing.app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs "set current time", "factory reset" and "reboot node", from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class NodeMaintenanceTest {

    AppDriver app;

    @Before
    public void mainScreen() throws Exception {
        // Must be set before the app is launched, because the node reads it when it is created.
        // The factory reset test relies on this id being on screen.
        System.setProperty(NodeStandIn.NETWORK_PROPERTY, "777");
        app = AppDriver.mainScreen();
        // The app tells a restart by the node's uptime going down: let it see the node up a while.
        app.await(() -> app.usb.node.uptimeSeconds() >= 2);
        // Refresh makes the main screen read the node again once it has been up for two seconds.
        app.tap("Refresh");
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.NETWORK_PROPERTY);
    }

    @Test
    public void setCurrentTimeSetsTheNodeClockToThePhoneTime() throws Exception {
        // One hour behind the phone, so a job that did nothing would fail the check below by 3600
        // s.
        app.usb.node.setClock(System.currentTimeMillis() / 1000 - 3600);
        app.tap("Set current time");
        app.tap("Next");
        assertTrue(app.awaitText("The node clock was set to the phone time."));
        assertEquals(MainActivity.class, app.screen.getClass());
        // A 2 s tolerance covers the time between the node being set and this line being read.
        assertEquals(System.currentTimeMillis() / 1000, app.usb.node.clockSeconds(), 2);
    }

    @Test
    public void factoryResetBringsTheNodeBackToItsFactorySettings() throws Exception {
        assertTrue(app.text().contains("777"));
        app.tap("Factory reset");
        app.tap("Reset");
        assertTrue(app.awaitText("The node was reset to its factory settings."));
        // the main screen reads the node again: its network id is gone
        assertTrue(app.await(() -> !app.text().contains("777")));
        // After the reset the screen shows None where the network id 777 was.
        assertTrue(app.text().contains("None"));
    }

    @Test
    public void rebootRestartsTheNode() throws Exception {
        app.tap("Reboot node");
        // Taken between the two taps, so any restart the confirmation causes comes after this
        // time.
        long tapped = System.currentTimeMillis();
        app.tap("Reboot");
        assertTrue(app.awaitText("The node was rebooted."));
        // up since the tap, no longer
        assertTrue(app.usb.node.uptimeSeconds() <= (System.currentTimeMillis() - tapped) / 1000);
    }

    @Test
    public void nodeThatDoesNotAnswerEndsWithTheFailureDialog() throws Exception {
        app.tap("Reboot node");
        // The node answers only after a minute, which is later than the app waits, so the job has
        // to end in its failure path.
        app.usb.node.replyDelayMillis = 60_000; // the node stops answering
        app.tap("Reboot");
        assertTrue(app.awaitText("The node could not be rebooted."));
        assertEquals(MainActivity.class, app.screen.getClass());
    }

    @Test
    public void backBeforeConfirmingLeavesTheNodeAlone() throws Exception {
        for (String job : new String[] {"Set current time", "Factory reset", "Reboot node"}) {
            app.tap(job);
            // follow lets the app finish handling the back press before the screen and dialog are
            // checked.
            app.screen.onBackPressed();
            app.follow();
            assertEquals(MainActivity.class, app.screen.getClass());
            assertNull(AppDriver.dialog());
        }
        // Checked once after all three jobs: a single request from any of them whose first byte is
        // 5, 8 or 9 fails the test.
        assertFalse(app.usb.node.requests.stream().anyMatch(r -> r[0] == 5 || r[0] == 8 || r[0] == 9));
    }
}
