package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;
import com.brivano.standin.server.CloudV2Server;
import com.brivano.standin.server.EdgeServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job "radio coverage test", from the main menu with an INC360 node stand-in (firmware for the
 * radio setup message the link check writes), the cloud v2 and edge gateway stand-ins hearing it,
 * and a network location fix.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoverageTestTest {

    AppDriver app;
    CloudV2Server cloud;
    /**
     * Kept so openTestAt can push a simulated fix through the same system service the app reads.
     */
    LocationManager gps;

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the only fix the app can get is the network one that openTestAt simulates.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Set before mainScreen() so the node it plugs in is of this type; stop() clears it so
        // later tests get the default node.
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_INC360");
        app = AppDriver.mainScreen();
        cloud = new CloudV2Server().addTenant("t-7", "Acme", 7).addAccount("ana@acme.example", "s3cret", "t-7");
        cloud.inRange.add(app.usb.node);
        // The edge test overrides this property with its own server's origin.
        System.setProperty("loadsensing.server", cloud.origin());
    }

    @After
    public void stop() {
        app.stop();
        cloud.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Opens the test from the main menu and lets the phone get its network fix. */
    void openTestAt(double latitude, double longitude) throws Exception {
        app.tap("Radio coverage test");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix arrives only after the screen has opened, and follow() then lets the app handle
        // it before any test reads the coordinates.
        shadowOf(gps).simulateLocation(here);
        app.follow();
    }

    /** Rows of this month's CSV report of that kind in Downloads/<app_name>/. */
    static List<String> report(String kind) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Loadsensing");
        // Matches on the name's ending, so "signal-coverage" and "link-check" reports stay apart
        // in one folder.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(kind + ".csv"));
        // A missing folder (listFiles gives null) or no match yields an empty list, so a test's
        // get(1) fails instead of throwing earlier; with several matches the first one listFiles
        // returns is read.
        return files == null || files.length == 0 ? List.of() : Files.readAllLines(files[0].toPath());
    }

    @Test
    public void cloudV2TestRatesWhatTheGatewaysHeardOfTheNodesPackets() throws Exception {
        openTestAt(41.3851, 2.1734);
        assertTrue(app.text().contains("41.3851000, 2.1734000"));
        // Clearing the field keeps a leftover server id from being sent with the cloud v2 login.
        app.type(R.id.til_app_id, ""); // cloud v2 needs no server id
        app.tap("CMT Cloud v2");
        app.type(R.id.til_cloud_email_credential, "ana@acme.example");
        app.type(R.id.til_remote_access_password, "s3cret");
        app.tap("Start test");
        assertTrue(app.awaitText("Good coverage"));
        app.tap("View details");
        app.shot("coverage_test_cloud_v2");
        // the node ran the test of the token shown; the server reported what it sent: 10 on SF7
        long token = app.usb.node.coverageTokens.get(app.usb.node.coverageTokens.size() - 1);
        assertTrue(app.text().contains(String.valueOf(token)));
        assertTrue(app.text().contains("10/10"));
        // Coordinates are written to the CSV with four decimals, while the screen shows seven.
        String row = report("signal-coverage").get(1);
        assertTrue(row.contains("\"" + token + "\"") && row.contains("\"41.3851\",\"2.1734\""));
    }

    @Test
    public void linkCheckSweepsUpTheSpreadingFactorsUntilTheLinkIsGood() throws Exception {
        // the gateway hears the node 3 dB over its floor at SF7: fair; 5.5 dB at SF8: good
        app.usb.node.gatewayMarginDb = 3.0;
        openTestAt(41.3851, 2.1734);
        app.tap("Link check");
        app.tap("Start test");
        assertTrue(app.awaitText("Good coverage"));
        app.tap("View details");
        app.shot("coverage_test_link_check");
        assertTrue(app.text().contains("Average margin 3 dB") && app.text().contains("Average margin 6 dB"));
        // the node gets its own spreading factor back, and the sweep is appended to the report
        assertTrue(app.await(() -> app.usb.node.spreadingFactor() == 9));
        assertEquals(2, report("link-check").size());
    }

    @Test
    public void offlineEstimateShowsTheTokenOfTheTestTheNodeRan() throws Exception {
        openTestAt(41.3851, 2.1734);
        app.tap("Offline estimate");
        app.tap("Start test");
        assertTrue(app.awaitText("Offline estimate based on the messages received by the node."));
        // Index 0 holds the only test this fresh node has run.
        long token = app.usb.node.coverageTokens.get(0);
        assertTrue(app.text().contains(String.valueOf(token)));
        assertTrue(report("signal-coverage").get(1).contains("\"" + token + "\""));
    }

    @Test
    public void edgeTestWithAWrongGatewayPasswordShowsTheLoginError() throws Exception {
        EdgeServer edge = new EdgeServer().addGateway(4321, "gateway-pw");
        edge.inRange.add(app.usb.node);
        System.setProperty("loadsensing.server", edge.origin());
        // Set before the screen opens, so the menu sees a radio that is on and offers the test.
        app.usb.node.setRadio(0, true);
        // The finally block stops the edge server even when an assertion fails.
        try {
            openTestAt(41.3851, 2.1734);
            app.type(R.id.til_app_id, "4321");
            app.type(R.id.til_remote_access_password, "wrong");
            app.tap("Start test");
            assertTrue(app.awaitText("Login failed. Please check the server ID and password."));
            app.shot("coverage_test_edge_login_failed");
            // The login fails before any command reaches the node, so it records no token.
            assertTrue(app.usb.node.coverageTokens.isEmpty());
        } finally {
            edge.stop();
        }
    }

    @Test
    public void withTheRadioOffTheMenuOffersTheSetupWizard() throws Exception {
        // The node reports its radio off, so the menu shows the setup wizard offer instead of the
        // test.
        app.usb.node.setRadio(1, false);
        app.tap("Radio coverage test");
        assertTrue(app.awaitText("Radio disabled"));
        app.tap("Run setup wizard");
        assertEquals(SetupWizardActivity.class, app.screen.getClass());
    }
}
