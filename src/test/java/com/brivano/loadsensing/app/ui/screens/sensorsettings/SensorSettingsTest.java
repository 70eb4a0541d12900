/*
 * Robolectric UI tests of the sensor settings job, each driven through an AppDriver started on the
 * main screen of a 360 by 640 dp screen. Before each test, write access to external storage is
 * granted and the Downloads folder is made, so the export the first test reads has somewhere to
 * go. Most tests set the node type property, start the app, open sensor settings and wait for
 * "Channel 1", then edit a channel or the advanced settings. Each then checks what the screen
 * shows, what the node's configs or requests hold, and for the first test the exported file. The
 * app is stopped and the type property cleared after each test.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.widget.EditText;

import com.brivano.loadsensing.app.gteclink.R;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job "sensor settings" for the VW, analog and Pico nodes of the node stand-in, from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SensorSettingsTest {

    /**
     * Shared with stop(): a test that stops the app itself sets this to null so the app is not
     * stopped twice.
     */
    AppDriver app;

    @Before
    public void storageGranted() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone has its Downloads folder; the app makes only its own folder in it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
        // System properties are JVM-wide, so a node type set by one test would otherwise reach the
        // next one.
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Opens sensor settings from the main menu and waits for the node's channels. */
    private void openSensorSettings() throws Exception {
        app.tap("Sensor settings");
        // awaitText gives false rather than throwing if the channels never appear, so the assert
        // is what fails the test.
        assertTrue(app.awaitText("Channel 1"));
    }

    @Test
    public void changedChannelIsWrittenReadBackAndExported() throws Exception {
        // Each row is node type, option to pick, channel summary expected after Accept and after
        // read-back, and a fragment the export file must hold. For the VW row, picking "Sweep A
        // (450–1125 Hz)" must show "Status: On, Sweep: Sweep A" and export "CHANNEL_1":"SWEEP_A".
        String[][] jobs = {
                {"LS_G6_VW", "Sweep A (450–1125 Hz)", "Status: On, Sweep: Sweep A", "\"CHANNEL_1\":\"SWEEP_A\""},
                {"LS_G6_ANALOG4", "Gauge", "Status: On, Input type: Gauge", "\"inputType\":\"GAUGE\""},
                {"LS_G6_PICO", "Potentiometer", "Status: On, Input type: Potentiometer", "\"inputType\":\"POTENTIOMETER\""}};
        Application context = RuntimeEnvironment.getApplication();
        // The export lands in Downloads under a folder named after the app, with the configured
        // sensor-config file name.
        File export = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name) + "/" + context.getString(R.string.file_name_sensor_config));
        for (String[] job : jobs) {
            // Set before mainScreen() so the app started for this row talks to a node of that
            // type.
            System.setProperty(NodeStandIn.TYPE_PROPERTY, job[0]);
            app = AppDriver.mainScreen();
            openSensorSettings();
            app.tap("Channel 1");
            app.choose(job[1]);
            app.shot("sensor-settings-" + job[0]);
            app.tap("Accept");
            // After Accept the channel list shows the edited summary, before anything is applied
            // to the node.
            assertTrue(app.text().contains(job[2]));
            app.tap("Apply configuration");

            assertTrue(app.awaitText("The sensor settings were applied."));
            assertTrue(app.screen instanceof MainActivity);
            // The whole file is read as text and only searched for the row's fragment, so other
            // content in it does not matter.
            assertTrue(new String(Files.readAllBytes(export.toPath())).contains(job[3]));
            // Read back from the node.
            app.back();
            openSensorSettings();
            assertTrue(app.text().contains(job[2]));
            app.stop();
            // Stopped and cleared here so the next row starts a fresh app and stop() has nothing
            // left to stop.
            app = null;
        }
    }

    @Test
    public void warmupTimeInSecondsStaysWhenSecondsArePickedAgain() throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_ANALOG4");
        app = AppDriver.mainScreen();
        openSensorSettings();
        app.tap("Channel 1");
        app.choose("s");
        app.type(R.id.til_warmup_time, "30");
        // Picking the same unit "s" again must leave the typed 30 as it is.
        app.choose("s");
        assertEquals("30", ((TextInputLayout) app.screen.findViewById(R.id.til_warmup_time)).getEditText().getText().toString());
    }

    @Test
    public void sweepOutsideTheFormsRangeIsRefusedAndNothingWritten() throws Exception {
        // No type property is set, so this runs on the node the driver starts by default, whose
        // channel 2 shows Sweep C.
        app = AppDriver.mainScreen();
        openSensorSettings();
        app.tap("Channel 2");
        app.choose("Custom");
        // The form takes custom sweeps from 300 to 7000 Hz.
        app.type(R.id.til_vw_start_frequency, "100");
        // With 100 Hz typed the form hides Accept, so leaving by the back button is the only way
        // out.
        assertFalse(app.text().contains("Accept"));
        app.tap("Channel 2"); // the bar's back button
        app.shot("sensor-settings-refused");
        assertTrue(app.text().contains("Invalid configuration"));

        app.tap("OK");
        // The refused edit is dropped, and channel 2 keeps its earlier Sweep C.
        assertTrue(app.text().contains("Channel 2\n  Status: On, Sweep: Sweep C"));
        app.tap("Cancel");
        assertTrue(app.screen instanceof MainActivity);
        // & 0xFF reads each first byte as 0 to 255, so a byte of -128 counts as 128; no request
        // starting at 128 or above reached the node.
        assertTrue(app.usb.node.requests.stream().noneMatch(request -> (request[0] & 0xFF) >= 128));
    }

    @Test
    public void advancedSettingsShowWireMagnitudesAndWriteTheThreshold() throws Exception {
        app = AppDriver.mainScreen();
        openSensorSettings();
        app.tap("Advanced settings");
        app.tap("Take a sample");
        assertTrue(app.awaitText("Magnitude"));
        app.shot("sensor-settings-advanced");
        app.type(R.id.til_magnitude, "2.5");
        // typed over and back to the value already taken: it is still accepted
        app.type(R.id.til_magnitude, "2.");
        app.type(R.id.til_magnitude, "2.5");
        app.tap("Accept");
        app.tap("Apply configuration");
        assertTrue(app.awaitText("The sensor settings were applied."));

        app.back();
        openSensorSettings();
        app.tap("Advanced settings");
        // The read-back threshold is shown with three decimals.
        assertTrue(app.text().contains("2.500"));
        // typed over the value read back, as a key press replaces a selection
        EditText magnitude = ((TextInputLayout) app.screen.findViewById(R.id.til_magnitude)).getEditText();
        // Replacing the whole text must leave exactly "3.25", with no reformatting to the
        // three-decimal form.
        magnitude.getText().replace(0, magnitude.length(), "3.25");
        assertEquals("3.25", magnitude.getText().toString());
    }

    @Test
    public void testSampleWritesTheEditedChannelThenSamples() throws Exception {
        app = AppDriver.mainScreen();
        openSensorSettings();
        app.tap("Channel 3");
        app.choose("Sweep B (800–2000 Hz)");
        app.tap("Test sample");
        assertTrue(app.awaitTextInTime("Thermistor"));
        app.shot("sensor-settings-test-sample");
        // Channel 3's sweep (config 128, byte 6) is B.
        assertEquals(1, app.usb.node.configs.get(128)[6]);
        // Test sample keeps the user on the sensor settings screen.
        assertTrue(app.screen instanceof SensorSettingsActivity);
    }
}
