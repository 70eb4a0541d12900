package com.brivano.loadsensing.app.ui.screens.getlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job "pick a location on the map", from the setup wizard's first step ("Add location", then
 * Next) with an INC360 node: the chosen point comes back to the wizard as KEY_PHONE_LOCATION.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GetLocationTest {

    AppDriver app;

    @Before
    public void start() throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_INC360");
        app = AppDriver.mainScreen();
    }

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Replaces the text of the field with this id, as if typed. */
    void type(int id, String text) throws Exception {
        ((EditText) app.screen.findViewById(id)).setText(text);
        app.follow();
    }

    /** Opens the coordinates field, types the text and presses the keyboard's Done. */
    void enter(String coordinates) throws Exception {
        app.tap(R.id.cl_get_location_coordinates);
        type(R.id.et_get_location_coordinates, coordinates);
        ((EditText) app.screen.findViewById(R.id.et_get_location_coordinates)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.follow();
    }

    @Test
    public void tappedPointGoesToTheCoverageTest() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.3874);
        fix.setLongitude(2.1686);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        app.tap("Setup wizard");
        app.tap("Next");
        // the map opens on the phone's position
        assertTrue(app.awaitText("41.3874, 2.1686"));

        View map = app.screen.findViewById(R.id.mv_get_location);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() * 0.75f, map.getHeight() * 0.25f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() * 0.75f, map.getHeight() * 0.25f, 0));
        app.follow();
        app.shot("get_location_tapped");
        String[] shown = ((TextView) app.screen.findViewById(R.id.tv_get_location_coordinates)).getText().toString().split(", ");
        app.tap("Next");

        // the wizard goes on to the sample, then through an edge setup to the coverage test
        app.tap(R.id.btn_skip);
        app.tap("CMT Edge");
        app.tap("Next");
        app.tap("Europe");
        app.tap("Next");
        app.tap("Next");
        app.tap("Edit credentials");
        type(R.id.tie_network_id, "4321");
        type(R.id.tie_network_psw, "gateway-pw");
        app.tap("Next");
        assertTrue(app.await(() -> app.screen instanceof RalbeVanTestActivity));
        Location node = app.screen.getIntent().getParcelableExtra("KEY_NODE_LOCATION");
        // north-east of the phone, where the map was tapped
        assertTrue(node.getLatitude() > 41.39 && node.getLongitude() > 2.17);
        assertEquals(Double.parseDouble(shown[0]), node.getLatitude(), 1e-7);
        assertEquals(Double.parseDouble(shown[1]), node.getLongitude(), 1e-7);
    }

    @Test
    public void typedCoordinatesOutOfRangeRefused() throws Exception {
        // no location permission: no phone position, nothing chosen yet
        app.tap("Setup wizard");
        app.tap("Next");
        enter("41.5,181");
        assertTrue(app.awaitText("Coordinates error"));
        app.tap("OK");
        app.tap("Next");
        assertTrue(app.awaitText("No location selected"));
        app.tap("OK");

        enter("-33.8688,151.2093");
        assertTrue(app.awaitText("-33.8688, 151.2093"));
        app.shot("get_location_typed");
        app.tap("Next");
        app.tap(R.id.btn_skip);
        Location chosen = ((SetupWizardActivity) app.screen).viewModel.location;
        assertEquals(-33.8688, chosen.getLatitude(), 0);
        assertEquals(151.2093, chosen.getLongitude(), 0);
    }
}
