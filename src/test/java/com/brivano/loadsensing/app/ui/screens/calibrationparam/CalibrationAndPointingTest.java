/*
 * Drives the calibration and laser pointing screens against the node on app.usb. The node type is
 * read from a system property when the app starts, so mainScreen sets the type and then restarts
 * the app. The calibration test runs once per type and builds the expected rows from the node's
 * own parameter values through shownRows. The laser tests compare the node's pointing end time
 * with the clock after each tap.
 */
package com.brivano.loadsensing.app.ui.screens.calibrationparam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.laserpointingmode.JalnoTiaActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.NodeOnUsb;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs "view calibration parameters" and "laser pointing mode", from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalibrationAndPointingTest {

    AppDriver app;

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /**
     * The node type is read only at launch, so changing it within one test means stopping the
     * running app first and launching a new one.
     */
    private void mainScreen(String nodeType) throws Exception {
        if (app != null) {
            app.stop();
        }
        System.setProperty(NodeStandIn.TYPE_PROPERTY, nodeType);
        app = AppDriver.mainScreen();
    }

    @Test
    public void calibrationScreenShowsTheNodesOwnCalibrationAndItsDate() throws Exception {
        for (String type : new String[] {"LS_G6_INC15", "LS_G6_INC360", "LS_G6_INC360_ALARM", "LS_G6_LASER_TIL90"}) {
            mainScreen(type);
            app.tap("Calibration parameters");
            // calibrated when the node's firmware was built, 1700000000 s
            assertTrue(type, app.awaitText("14/11/2023 - 22:13:20 UTC"));
            // The type and the full screen text go into the failure message, so a mismatch shows
            // which node type failed and what it displayed.
            assertTrue(type + ":\n" + app.text(), app.text().contains(shownRows(type.equals("LS_G6_INC15"))));
            app.shot("calibration-" + type);
            // The toolbar button leads back to the main screen, and the next loop pass needs the
            // app there.
            app.tap(R.id.llc_toolbar_button);
            assertEquals(MainActivity.class, app.screen.getClass());
        }
    }

    /** Per axis its header, then A gain and B offset, or for INC15 coefficients A to D (no offset). */
    private String shownRows(boolean inc15) {
        // Parameter indexes: for INC15 it is axis*5+1+k, so axis A gives 1 to 4 and axis B gives 6
        // to 9, and 0 and 5 are skipped. For the other types it is axis*2+1-k, so X gives A=1 and
        // B=0, Y gives A=3 and B=2, and Z gives A=5 and B=4. A comes first on screen but has the
        // higher index.
        String[] axes = inc15 ? new String[] {"Axis A", "Axis B"} : new String[] {"Axis X", "Axis Y", "Axis Z"};
        String keys = inc15 ? "ABCD" : "AB";
        StringBuilder rows = new StringBuilder();
        for (int axis = 0; axis < axes.length; axis++) {
            // Every header and value line starts with two spaces, and the whole block has to
            // appear as one substring of the screen text.
            rows.append("  ").append(axes[axis]).append('\n');
            for (int k = 0; k < keys.length(); k++) {
                int param = inc15 ? axis * 5 + 1 + k : axis * 2 + 1 - k;
                rows.append("  ").append(keys.charAt(k)).append("\n  ")
                        .append(app.usb.node.calibrationParam(inc15 ? 10 : 6, param)).append('\n');
            }
        }
        return rows.toString();
    }

    @Test
    public void laserPointsForTheChosenTimeUntilStoppedOrTimeIsUp() throws Exception {
        mainScreen("LS_G6_LASER");
        app.tap("Laser pointing mode");
        app.tap("30 sec.");
        app.shot("laser-pointing");
        app.tap("Start pointing");
        assertTrue(app.awaitText("Stop pointing"));
        app.shot("laser-pointing-performing");
        // Checked only after the screenshot, so the lower bound of 20 s leaves up to 10 s for the
        // taps and the shot.
        long left = app.usb.node.pointingUntilMillis - System.currentTimeMillis();
        assertTrue(String.valueOf(left), left > 20_000 && left <= 30_000);

        app.tap("Stop pointing");
        // The stop reaches the node asynchronously, so the check waits until the node's end time
        // is no longer in the future.
        assertTrue(app.await(() -> app.usb.node.pointingUntilMillis <= System.currentTimeMillis()));
        assertTrue(app.text().contains("Start pointing"));

        // 10 s: the screen comes back by itself when the node's beam goes off
        app.tap("10 sec.");
        app.tap("Start pointing");
        assertTrue(app.awaitText("Stop pointing"));
        assertTrue(app.awaitText("Start pointing"));
        // 500 ms allows for the gap between the node's beam going off and the screen noticing it.
        assertTrue(app.usb.node.pointingUntilMillis <= System.currentTimeMillis() + 500);
        assertEquals(JalnoTiaActivity.class, app.screen.getClass());
        app.tap(R.id.llc_toolbar_button);
        assertEquals(MainActivity.class, app.screen.getClass());
    }

    @Test
    public void nodeThatDoesNotAnswerEndsWithThePointingErrorAndStartCanBeTappedAgain() throws Exception {
        mainScreen("LS_G6_LASER_TIL90");
        app.tap("Laser pointing mode");
        app.usb.node.replyDelayMillis = 60_000;
        app.tap("Start pointing");
        assertTrue(app.awaitText("The laser pointing mode could not be started. Please try again."));
        app.shot("laser-pointing-error");
        app.tap("OK");
        // The first child of the button container is the start button, and it has to be enabled
        // again so the user can retry.
        assertTrue(((ViewGroup) app.screen.findViewById(R.id.cv_laser_point_buttons)).getChildAt(0).isEnabled());
        // Restores the normal delay so that the retry below is answered in time.
        app.usb.node.replyDelayMillis = NodeOnUsb.REPLY_DELAY_MILLIS;
        app.tap("Start pointing");
        assertTrue(app.awaitText("Stop pointing"));
        assertTrue(app.usb.node.pointingUntilMillis > System.currentTimeMillis());
    }
}
