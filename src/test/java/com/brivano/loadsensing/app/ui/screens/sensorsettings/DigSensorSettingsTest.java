package com.brivano.loadsensing.app.ui.screens.sensorsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.widget.TextView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job "sensor settings" for a DIG node of the node stand-in, from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DigSensorSettingsTest {

    /** A spinner tells its listener of a selection once, after layout, as on a phone. */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    AppDriver app;

    @Before
    public void digNode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder is created up front so the app finds Downloads present when it writes there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Set before mainScreen() so spinners on every screen of this test behave as on a phone.
        System.setProperty(REAL_SPINNER, "true");
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_DIG");
        app = AppDriver.mainScreen();
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
        System.clearProperty(REAL_SPINNER);
    }

    /** Opens sensor settings from the main menu and picks the manufacturer. */
    private void open(String manufacturer) throws Exception {
        app.tap("Sensor settings");
        assertTrue(app.awaitText(manufacturer));
        app.tap(manufacturer);
    }

    private void addAddress(String address) throws Exception {
        app.type(R.id.etAddress, address);
        // The address is added only when the form accepts the field; otherwise the field shows an
        // error and nothing is listed.
        app.tap("Add");
    }

    /** Applies the settings and opens them again: the manufacturer the node holds is picked. */
    private void applyAndReopen() throws Exception {
        app.tap("Apply configuration");
        assertTrue(app.awaitText("The sensor settings were applied."));
        assertTrue(app.screen instanceof MainActivity);
        app.back();
        app.tap("Sensor settings");
        assertTrue(app.awaitText("Next"));
        // "Next" moves past the manufacturer page, which comes preselected with the one the node
        // holds, to its sensor list.
        app.tap("Next");
    }

    @Test
    public void sensorsOfTwoManufacturersAreWrittenAndReadBack() throws Exception {
        open("Sisgeo");
        addAddress("5");
        addAddress("6");
        // Turning the switch on and off again checks that an empty power supply field left behind
        // does not block the apply.
        app.tap(R.id.swPowerSupplyTh); // on and off again, its field still empty
        app.tap(R.id.swPowerSupplyTh);
        app.type(R.id.tiWarmingDelay, "3");
        app.shot("dig-sisgeo");
        applyAndReopen();
        assertTrue(app.text().contains("Sisgeo V3\n"));
        assertTrue(app.text().contains("Warming delay\n  3\n"));
        assertTrue(app.text().contains("  5\n  6\n"));
        byte[] sisgeo = app.usb.node.configs.get(145);
        assertEquals(3, sisgeo[0]); // Sisgeo V3
        // two addresses, warming delay 3, addresses 5 and 6
        assertEquals(Arrays.asList(2, 3, 5, 6), Arrays.asList(sisgeo[2] & 0x3F, (int) sisgeo[4], (int) sisgeo[5], (int) sisgeo[6]));

        app.tap("Sensor settings"); // the bar's back button, to the manufacturers
        app.tap("Soil Instruments");
        addAddress("7");
        addAddress("8");
        applyAndReopen();
        assertTrue(app.text().contains("Soil Instruments\n"));
        assertTrue(app.text().contains("GEOSmart\n"));
        assertTrue(app.text().contains("  7\n  8\n"));
        assertEquals(4, app.usb.node.configs.get(145)[0]); // Geoflex
        app.tap("Test sample");
        // The sample of the second sensor is waited for within a time limit, as the node answers
        // only after it has read every sensor.
        assertTrue(app.awaitTextInTime("Sensor 2"));
        app.shot("dig-geoflex-sample");
        assertTrue(app.text().contains("X axis"));
    }

    @Test
    public void autosetupCommandIsAnsweredWithTheSensorsOnTheBus() throws Exception {
        open("DGSI");
        app.tap("Autosetup addresses");
        // the Geoflex config is written before the command goes out
        assertEquals(4, app.usb.node.configs.get(145)[0]);
        app.tap("Accept");
        assertTrue(app.awaitText("Sensors configured: 4"));
        app.shot("dig-autosetup");
        assertTrue(app.usb.node.requests.stream().anyMatch(r -> r[0] == 16 && r[1] == 4));
        app.tap("Accept");
        assertTrue(app.text().contains("  1\n  3\n  2\n  4\n")); // addresses 1 to 4, in two columns

        app.tap("Apply configuration");
        assertTrue(app.awaitText("The sensor settings were applied."));
        // Byte 2 keeps the address count in its low six bits, hence the 0x3F mask.
        byte[] config = app.usb.node.configs.get(145);
        // Addresses are packed two per three bytes: 0x00 0x10 0x02 reads as 0x001002, which splits
        // into 0x001 and 0x002.
        assertEquals(4, config[2] & 0x3F);
        // 12-bit addresses 1, 2, 3, 4
        assertEquals(Arrays.asList(0x00, 0x10, 0x02, 0x00, 0x30, 0x04),
                Arrays.asList(config[6] & 0xFF, config[7] & 0xFF, config[8] & 0xFF, config[9] & 0xFF, config[10] & 0xFF, config[11] & 0xFF));
    }

    @Test
    public void addressesTheFormRefusesAreNotAddedNorWritten() throws Exception {
        open("Sisgeo");
        TextView address = app.screen.findViewById(R.id.etAddress);
        addAddress("");
        // An empty field is refused with its own message, before the range check.
        assertEquals("Enter an address", String.valueOf(address.getError()));
        addAddress("255"); // Sisgeo addresses go up to 254
        assertEquals("Address out of range", String.valueOf(address.getError()));
        app.shot("dig-refused-address");
        // This value is too large even for an int, and it still gets the range error rather than a
        // crash.
        addAddress("99999999999");
        assertEquals("Address out of range", String.valueOf(address.getError()));
        // Neither refused address reached the list.
        assertFalse(app.text().contains("255"));

        addAddress("254");
        app.tap("Apply configuration");
        assertTrue(app.awaitText("The sensor settings were applied."));
        byte[] config = app.usb.node.configs.get(145);
        // Only 254 was added, so the count in the low six bits is 1.
        assertEquals(1, config[2] & 0x3F);
        // 254 is stored as a signed byte (-2), so the mask brings it back to 254.
        assertEquals(254, config[5] & 0xFF);
    }

}
