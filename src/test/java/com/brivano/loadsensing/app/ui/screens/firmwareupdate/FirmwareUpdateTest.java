/*
 * Drives the firmware update from the main menu and the firmware recovery from the welcome screen,
 * then checks the node's version afterwards. The node's type, firmware version and corrupt state
 * come from system properties that are set before launch. stop clears them together with
 * MainActivity's static pending flag. The last test runs XmodemSender on its own against a
 * Transport that records every write and a fixed list of node answers.
 */
package com.brivano.loadsensing.app.ui.screens.firmwareupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import app.firmware.upload.FirmwareFlashListener;
import app.firmware.upload.XmodemSender;
import app.node.transport.Transport;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs "firmware update" (from the main menu) and "firmware recovery" (from the welcome screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FirmwareUpdateTest {

    AppDriver app;

    @After
    public void stop() {
        // A test can fail before it assigns app, and stop must still clear the properties and the
        // flag.
        if (app != null) {
            app.stop();
        }
        // Static, so clearing it keeps a value left by one test from satisfying the await in the
        // next.
        MainActivity.firmwareUpdatePending = false;
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
        System.clearProperty(NodeStandIn.FIRMWARE_PROPERTY);
        System.clearProperty(NodeStandIn.CORRUPT_PROPERTY);
    }

    /** An INC360 node on 2.70 (the app ships 2.81) on the main screen, its update noticed; the update screen open. */
    void updateScreenOfAnOldNode() throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_INC360");
        System.setProperty(NodeStandIn.FIRMWARE_PROPERTY, "2.70");
        app = AppDriver.mainScreen();
        // The Firmware update job is waited for only after the app has flagged an update for this
        // node.
        assertTrue(app.await(() -> MainActivity.firmwareUpdatePending));
        app.tap("Firmware update");
        assertEquals(FirmwareUpdateActivity.class, app.screen.getClass());
    }

    @Test
    public void updateFromTheMainMenuRunsToTheEnd() throws Exception {
        updateScreenOfAnOldNode();
        app.shot("firmware-update");
        app.tap("Update firmware");
        app.tap("Update");
        ProgressBar progress = app.screen.findViewById(R.id.pb_firmware_update);
        // Shown during the update. After Close appears it is expected at 100 and gone.
        assertTrue(progress.isShown());
        app.shot("firmware-update-progress");
        assertTrue(app.awaitText("Close"));
        app.shot("firmware-update-done");
        assertEquals(100, progress.getProgress());
        assertEquals(View.GONE, progress.getVisibility());
        // the node is back up, on the version the app ships for it
        assertEquals(2, app.usb.node.fwMajor);
        assertEquals(81, app.usb.node.fwMinor);
        app.tap("Close");
        assertEquals(MainActivity.class, app.screen.getClass());
    }

    @Test
    public void blockTheNodeKeepsRejectingEndsInTheError() throws Exception {
        updateScreenOfAnOldNode();
        // The flash fails, so the node has to keep its old version, minor 70.
        app.usb.node.bootloader.flashFails = true;
        app.tap("Update firmware");
        app.tap("Update");
        assertTrue(app.awaitText("Firmware update failed"));
        assertTrue(app.text().contains("The firmware could not be written to the node."));
        app.tap("OK");
        assertTrue(app.text().contains("Close"));
        assertEquals(70, app.usb.node.fwMinor);
    }

    @Test
    public void nodeOnUnsupportedFirmwareIsUpdatedFromTheWelcomeScreensOffer() throws Exception {
        // With no type property, the node reports 2.60, which the app does not support. The
        // expected result here is minor 69, not the 81 of the INC360 update.
        System.setProperty(NodeStandIn.FIRMWARE_PROPERTY, "2.60");
        app = AppDriver.mainScreen();
        assertTrue(app.awaitText("Firmware version not supported"));
        app.tap("Update firmware");
        assertTrue(app.await(() -> app.screen instanceof MainActivity));
        assertEquals(69, app.usb.node.fwMinor);
    }

    @Test
    public void nodeThatDoesNotAnswerIsRecoveredFromTheWelcomeScreen() throws Exception {
        // A corrupt node on 2.10 makes the welcome screen offer recovery instead of opening the
        // main screen.
        System.setProperty(NodeStandIn.CORRUPT_PROPERTY, "true");
        System.setProperty(NodeStandIn.FIRMWARE_PROPERTY, "2.10");
        app = AppDriver.mainScreen();
        assertTrue(app.awaitText("Firmware recovery"));
        app.shot("firmware-recovery-offer");
        app.tap("Firmware recovery");
        WelcomeScreenActivity welcome = (WelcomeScreenActivity) app.screen;
        // The recovery runs inside the welcome screen's layout, and the main screen opens only
        // after it ends.
        assertTrue(welcome.binding.firmwareUpdateLayout.isShown());
        app.shot("firmware-recovery");
        assertTrue(app.await(() -> app.screen instanceof MainActivity));
        assertEquals(69, app.usb.node.fwMinor);
    }

    /**
     * XMODEM blocks: SOH, block number, its complement, 128 bytes padded with 0xFF, CRC-16 (0x1021,
     * from 0) high byte first; the first two sends carry CRC + 1, so a node checking it refuses them
     * and the block goes again; EOT ends the file.
     */
    @Test
    public void xmodemBlocksCarryTheirCrc() throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), "123456789".getBytes());
        List<byte[]> sent = new ArrayList<>();
        Transport wire = new Transport() {
            public void write(byte[] data) {
                sent.add(data);
            }
            public void setListener(DataListener listener) {
            }
            public void unsubscribe(DataListener listener) {
            }
            public void setMessageListener(MessageListener listener) {
            }
        };
        List<Integer> progress = new ArrayList<>();
        FirmwareFlashListener listener = new FirmwareFlashListener();
        // Progress is computed against this size, and one block of 9 bytes out of 9 gives 100.
        listener.fileSize = 9;
        listener.progressCallback = progress::add;
        // the node: NAK, NAK, ACK for the block, ACK for EOT
        List<Byte> fromNode = new ArrayList<>(Arrays.asList((byte) 0x15, (byte) 0x15, (byte) 6, (byte) 6));
        XmodemSender sender = new XmodemSender(listener, wire, fromNode, false);

        // The standard check value of CRC-16 with polynomial 0x1021 and start 0 over the digits 1
        // to 9.
        assertEquals(0x31C3, sender.crc16("123456789".getBytes(), 0, 9));
        sender.sendFirmware(file.toURI().toURL());

        assertEquals(4, sent.size());
        byte[] block = sent.get(2);
        // 133 = SOH + block number + complement + 128 data bytes + 2 CRC bytes.
        assertEquals(133, block.length);
        // Block number 1 and its complement 0xFE, followed by the first file bytes.
        assertArrayEquals(new byte[] {1, 1, (byte) 0xFE, '1', '2'}, Arrays.copyOf(block, 5));
        // Index 130 is the last of the 128 data bytes (3 + 127), so it lies in the 0xFF padding
        // after the nine file bytes.
        assertEquals((byte) 0xFF, block[130]);
        // The CRC covers indexes 3 to 130, only the data bytes.
        int crc = sender.crc16(block, 3, 131);
        assertEquals((byte) (crc >> 8), block[131]);
        assertEquals((byte) crc, block[132]);
        // Reassembles the first send's CRC from its two bytes, high byte first, and expects the
        // true value plus one.
        assertEquals(crc + 1, ((sent.get(0)[131] & 0xFF) << 8) | (sent.get(0)[132] & 0xFF));
        assertArrayEquals(new byte[] {4}, sent.get(3));
        assertEquals(List.of(100), progress);
        assertTrue(sender.flashed);
    }
}
