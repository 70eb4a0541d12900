package com.brivano.loadsensing.app.ui.screens.sensorsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job "sensor settings" for the INC360 alarm, laser TIL90 and dynamic nodes of the node stand-in, from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlarmLaserDynamicSettingsTest {

    AppDriver app;

    @Before
    public void storageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Plugs in a node of this type and opens the form of this row of its sensor settings. */
    private void open(String type, String row) throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, type);
        app = AppDriver.mainScreen();
        app.tap("Sensor settings");
        assertTrue(app.awaitText(row));
        app.tap(row);
    }

    /** Accepts the form, applies the settings, and opens sensor settings again: they read the node back. */
    private void applyAndReopen(String row, String shot) throws Exception {
        app.shot(shot);
        app.tap("Accept");
        app.tap("Apply configuration");
        assertTrue(app.awaitText("The sensor settings were applied."));
        assertTrue(app.screen instanceof MainActivity);
        app.back();
        app.tap("Sensor settings");
        assertTrue(app.awaitText(row));
    }

    @Test
    public void inc360AxisAlarmWrittenReadBackAndInvertedAnglesRefused() throws Exception {
        open("LS_G6_INC360_ALARM", "Axis Y");
        app.tap("Axis alarm");
        // The form refuses an upper alarm angle below the lower one (-10 from the node).
        app.type(R.id.til_axis_upper_alarm, "-15");
        assertFalse(app.text().contains("Accept"));
        app.type(R.id.til_axis_upper_alarm, "12.5");
        app.type(R.id.til_axis_lower_alarm, "-7");
        applyAndReopen("Axis Y", "sensor-settings-inc360-alarm");
        assertTrue(app.text().contains("Axis Y\n  Event detection: On\n  Axis Z\n  Event detection: Off"));
        app.tap("Axis Y");
        assertTrue(app.text().contains("Upper alarm angle (°)\n  12.5\n  Lower alarm angle (°)\n  -7.0"));
    }

    @Test
    public void laserSwitchedOffIsWrittenAndReadBack() throws Exception {
        // The laser form refuses nothing: its handler takes any entry.
        open("LS_G6_LASER_TIL90", "Laser sensor");
        app.tap("Laser");
        applyAndReopen("Laser sensor", "sensor-settings-laser-til90");
        assertTrue(app.text().contains("Laser sensor\n  Status: Off"));
    }

    @Test
    public void dynamicRangeAndThresholdWrittenReadBackAndOutOfRangeRefused() throws Exception {
        open("LSG7ACL_BILH_VIB", "Vibrations Meter");
        app.pick("0–60 mm/s");
        // PPV thresholds run from 0 to 60 mm/s: the form checks the value once typing pauses.
        app.type(R.id.et_transmission_threshold_iso, "75");
        app.pass(1000);
        EditText threshold = app.screen.findViewById(R.id.et_transmission_threshold_iso);
        assertEquals("The value must be between 0 and 60", String.valueOf(threshold.getError()));
        assertEquals("60.00", threshold.getText().toString());
        // a lone decimal point counts from the bottom of the range
        app.type(R.id.et_transmission_threshold_iso, ".");
        app.tap(R.id.btn_increase_iso);
        assertEquals("0.01", threshold.getText().toString());
        app.type(R.id.et_transmission_threshold_iso, "2.50");
        app.pass(1000);
        applyAndReopen("Vibrations Meter", "sensor-settings-dynamic");
        app.tap("Vibrations Meter");
        assertTrue(app.text().contains("PPV\n  Dynamic range\n  0–60 mm/s"));
        assertTrue(app.text().contains("Transmission threshold (0–60)\n  −\n  2.50"));
    }

    @Test
    public void mtvvThresholdIsAskedForWhenItsFieldIsEmpty() throws Exception {
        open("LSG7ACL_BILH_VIB", "Vibrations Meter");
        // the node's PPV threshold leaves the MTVV field (55–100) empty
        app.pick("MTVV (Wm weight)");
        assertTrue(app.text().contains("Transmission threshold (55–100)"));
        assertFalse(app.text().contains("Accept"));
        app.type(R.id.et_transmission_threshold_din, "60.00");
        app.pass(1000);
        applyAndReopen("Vibrations Meter", "sensor-settings-dynamic-mtvv");
        app.tap("Vibrations Meter");
        assertTrue(app.text().contains("MTVV (Wm weight)\n  Transmission threshold (55–100)\n  −\n  60.00"));
    }
}
