package com.brivano.loadsensing.app.ui.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.exportimport.ExportImportActivity;
import com.brivano.loadsensing.app.ui.screens.firmwareupdate.FirmwareUpdateActivity;
import com.brivano.loadsensing.app.ui.screens.settime.SetTimeActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Jobs of the main screen (more node info, change node id, its notices, export/import) and the
 * welcome screen's app update, as a user runs them from README's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobsTest {

    AppDriver app;

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
        System.clearProperty(NodeStandIn.FIRMWARE_PROPERTY);
    }

    /** More actions, "More node info": the node's values drawn; Back closes the page. */
    @Test
    public void moreNodeInfo() throws Exception {
        app = AppDriver.mainScreen();
        app.tap(R.id.iv_more_actions_node);
        app.tapPopup("More node info");
        assertTrue(app.awaitText("Input voltage"));
        app.shot("more-node-info");
        String text = app.text();
        assertTrue(text, text.contains("Node ID\n  41234\n  Serial number\n  41234\n  Network ID\n  None \n"));
        assertTrue(text, text.contains("Firmware\n  2.69\n") && text.contains("Input voltage\n  3.6\n  V\n"));
        assertTrue(text, text.matches("(?s).*Temperature\n  \\d+\n  °C\n.*"));

        app.screen.onBackPressed();
        app.follow();
        assertFalse(app.text().contains("Input voltage"));
        assertTrue(app.text().contains("Node ID: 41234"));
    }

    /** More actions, "Change node ID": only a number can be sent; the node and the app take it. */
    @Test
    public void changeNodeId() throws Exception {
        app = AppDriver.mainScreen();
        app.tap(R.id.iv_more_actions_node);
        app.tapPopup("Change node ID");
        EditText input = app.screen.findViewById(R.id.et_new_node_id);
        for (String typed : new String[] {"5", "", "5x"}) {
            input.setText(typed);
            assertEquals(typed, typed.equals("5"), app.screen.findViewById(R.id.btn_change_node_id).isEnabled());
        }
        input.setText("777");
        app.shot("change-node-id");
        app.tap(R.id.btn_change_node_id);

        assertTrue(app.awaitText("The node ID was changed."));
        assertEquals(777, app.usb.node.nodeId);
        assertEquals(777L, (long) App.deviceId);
        assertTrue(app.awaitText("Node ID: 777"));
        app.shot("node-id-changed");
    }

    /** An id wider than the node's 20 bits: the node refuses it, the change is reported failed. */
    @Test
    public void nodeIdTheNodeCannotHold() throws Exception {
        app = AppDriver.mainScreen();
        app.tap(R.id.iv_more_actions_node);
        app.tapPopup("Change node ID");
        ((EditText) app.screen.findViewById(R.id.et_new_node_id)).setText("1048577");
        app.tap(R.id.btn_change_node_id);

        assertTrue(app.awaitText("The node ID could not be changed."));
        assertEquals(41234, app.usb.node.nodeId);
        assertEquals(41234L, (long) App.deviceId);
    }

    /**
     * The notices, for a node with an older firmware: the firmware update row and snackbar (to the
     * firmware screen) at once; the clock snackbar (to set time) only once the node's clock is a
     * minute off, the USB power snackbar only once it runs on USB power.
     */
    @Test
    public void notices() throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_ANALOG4");
        System.setProperty(NodeStandIn.FIRMWARE_PROPERTY, "2.50");
        app = AppDriver.mainScreen();
        assertTrue(app.awaitText("A firmware update is available for this node"));
        app.tap("Refresh");
        assertFalse(app.text().contains("Update time") || app.text().contains("powered over USB"));

        app.usb.node.setClock(System.currentTimeMillis() / 1000 + 60);
        app.usb.node.usbPowered = true;
        app.tap("Refresh");
        assertTrue(app.awaitText("Update time"));
        assertTrue(app.text().contains("The node is powered over USB."));
        app.shot("main-notices");

        for (String link : new String[] {"A firmware update is available for this node", "Update firmware"}) {
            Intent firmware = app.tapWithoutOpening(link).intent;
            assertEquals(FirmwareUpdateActivity.class.getName(), firmware.getComponent().getClassName());
            assertTrue(firmware.getBooleanExtra("KEY_IS_UPDATE", false));
        }
        ShadowActivity.IntentForResult setTime = app.tapWithoutOpening("Update time");
        assertEquals(SetTimeActivity.class.getName(), setTime.intent.getComponent().getClassName());
        assertEquals(107, setTime.requestCode);
    }

    /**
     * The drawer's "Export / import configuration file": an export hands 10510 back to the main
     * screen, an import 10500; import and apply shows its progress, then its done view.
     */
    @Test
    public void exportImport() throws Exception {
        app = AppDriver.mainScreen();
        app.swipeFromStartEdge();
        app.tap("Export / import configuration file");
        assertTrue(app.screen instanceof ExportImportActivity);
        app.tap("Export configuration file");
        assertTrue(app.awaitText("Spreading factor"));
        app.shot("export-config");

        app.screen.findViewById(R.id.btn_export).performClick();
        ShadowActivity.IntentForResult share = shadowOf(app.screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        shadowOf(app.screen).receiveResult(share.intent, Activity.RESULT_OK, null);
        app.follow();
        assertTrue(app.screen instanceof MainActivity);
        assertTrue(app.awaitText("Configuration file exported"));

        openImportScreen();
        app.tap("Import and apply");
        app.tap("Apply configuration");
        assertFalse(app.text().contains("Close"));
        assertTrue(app.awaitText("Close"));
        app.shot("import-applied");
        app.tap("Close");
        assertTrue(app.screen instanceof MainActivity);

        openImportScreen();
        app.tap(R.id.btn_import);
        assertTrue(app.screen instanceof MainActivity);
        assertTrue(app.awaitText("Configuration file imported"));
    }

    /** The drawer's "Import configuration file": the file it offers opens the import screen with its sections. */
    private void openImportScreen() throws Exception {
        app.swipeFromStartEdge();
        app.tap("Export / import configuration file");
        app.tap("Import configuration file");
        app.tap("Open file");
        assertTrue(app.awaitText("Spreading factor"));
        assertFalse(app.text().contains("Open file"));
        app.shot("import-config");
    }

    /** A newer version on the update server: offered with its URL; skipped, the app waits for a node. */
    @Test
    public void appUpdateSkipped() throws Exception {
        app = offeredUpdate();
        app.tap("Skip");
        assertFalse(app.text().contains("New version available"));
        assertTrue(app.text().contains("Connect a node with its USB cable"));
    }

    /** "Update": the download is handed to DownloadManager; once complete, the installer starts. */
    @Test
    public void appUpdateInstalled() throws Exception {
        app = offeredUpdate();
        app.tap("Update");
        assertTrue(app.text().contains("Downloading update"));
        app.shot("app-update-downloading");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(app.updates.origin() + "/industrial/mobile_app/loadsensing.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());

        app.screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        AppDriver.idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.brivano.loadsensing.app.gteclink.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/loadsensing.apk"));
        assertTrue(app.screen.isFinishing());
    }

    /** A first start with the update server holding version 23 (the app is 22): the offer shows. */
    static AppDriver offeredUpdate() throws Exception {
        AppDriver app = AppDriver.launch();
        app.updates.versionCode = 23;
        app.tap("Tap to continue");
        app.tap("Agree and continue");
        assertTrue(app.awaitText("New version available"));
        assertTrue(app.text().contains(app.updates.origin() + "/industrial/mobile_app/loadsensing.apk"));
        app.shot("app-update-offered");
        return app;
    }
}
