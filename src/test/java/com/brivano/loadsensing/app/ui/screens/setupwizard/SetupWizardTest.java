package com.brivano.loadsensing.app.ui.screens.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;
import com.brivano.standin.server.CloudV1Server;
import com.brivano.standin.server.CloudV2Server;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job "setup wizard", from the main screen with the node stand-in and the cloud stand-ins. The
 * node is an INC360, for which the wizard opens no sensor settings; the location, the sample and
 * the coverage test are skipped where their screens offer it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetupWizardTest {

    AppDriver app;
    CloudV2Server cloud;
    /** The spreading factor the radio options step went on with. */
    int spreadingFactor;

    @Before
    public void start() throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, "LS_G6_INC360");
        app = AppDriver.mainScreen();
        cloud = new CloudV2Server().addTenant("t-7", "Acme", 7).addTenant("t-8", "Other", 8)
                .addNetwork("t-7", "n-1", "Bridge north", "0011223344556677")
                .addNetwork("t-8", "n-2", "Tunnel", "8899aabbccddeeff")
                .addAccount("ana@acme.example", "s3cret", "t-7");
        System.setProperty("loadsensing.server", cloud.origin());
    }

    @After
    public void stop() {
        app.stop();
        cloud.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Opens the wizard, skips the location and the sample, and chooses the radio type. */
    void openWizardWith(String radioType) throws Exception {
        app.tap("Setup wizard");
        app.tap("Skip");
        app.tap(R.id.btn_skip);
        app.tap(radioType);
        app.tap("Next");
    }

    /** Leaves the region step for the radio options and goes on with the spreading factor shown. */
    void radioOptions() throws Exception {
        app.tap("Next");
        spreadingFactor = Integer.parseInt(((Spinner) app.screen.findViewById(R.id.sp_spread_factor)).getSelectedItem().toString());
        app.tap("Next");
    }

    /** Sets up a cloud v2 radio in the node's region and logs in to cloud v2 with auto registration. */
    void logIn(String password) throws Exception {
        openWizardWith("CMT Cloud");
        app.tap("Next");
        radioOptions();
        app.type(R.id.til_cloud_login_id, "ana@acme.example");
        app.type(R.id.til_cloud_login_password, password);
        app.tap("I accept the CMT Cloud end user licence agreement");
        app.tap("Register the node automatically");
        app.tap("Next");
    }

    /** From the coverage test on: skips it, sets network size and reporting period, ends configured. */
    void finishSetup() throws Exception {
        assertTrue(app.await(() -> app.screen instanceof RalbeVanTestActivity));
        app.tap(R.id.btn_radio_coverage_test_finish);
        app.type(R.id.et_network_size, "20");
        app.tap("Next");
        app.tap("10 min.");
        app.tap("Next");
        assertTrue(app.awaitText("The node is configured"));
        assertTrue(app.await(() -> app.usb.node.samplingPeriod() == 600));
    }

    @Test
    public void edgeSetup() throws Exception {
        openWizardWith("CMT Edge");
        app.tap("Europe");
        radioOptions();
        app.tap("Edit credentials");
        // the form refuses a network id out of range: an error on the field, no Next
        app.type(R.id.tie_network_id, "0");
        assertNotNull(((EditText) app.screen.findViewById(R.id.tie_network_id)).getError());
        assertFalse(app.text().contains("Next"));

        app.type(R.id.tie_network_id, "4321");
        app.type(R.id.tie_network_psw, "gateway-pw");
        assertNull(((EditText) app.screen.findViewById(R.id.tie_network_id)).getError());
        app.tap("Next");
        finishSetup();
        app.shot("setup_wizard_edge");
        assertEquals(4321, app.usb.node.networkId());
        assertEquals(spreadingFactor, app.usb.node.spreadingFactor());
    }

    @Test
    public void etsiChoiceStaysWhenTheAppComesBack() throws Exception {
        openWizardWith("CMT Edge");
        app.tap("Europe");
        app.tap("Next");
        app.tap("ETSI duty cycle");
        app.homeAndBack();
        assertFalse(((Checkable) app.screen.findViewById(R.id.sw_etsi)).isChecked());
        assertTrue(((Checkable) app.screen.findViewById(R.id.sw_adr)).isChecked());
    }

    @Test
    public void cloudV2Setup() throws Exception {
        logIn("s3cret");
        // only the networks of the account's tenant are offered
        assertTrue(app.awaitText("Bridge north"));
        assertFalse(app.text().contains("Tunnel"));
        app.tap("Next");
        finishSetup();
        assertEquals("n-1", cloud.nodes.get(String.valueOf(app.usb.node.serial)).get("networkId").getAsString());
        assertEquals(spreadingFactor, app.usb.node.spreadingFactor());
        // the node holds the network keys derived from the network's token
        assertFalse(Arrays.equals(new byte[16], Arrays.copyOf(app.usb.node.configs.get(141), 16)));
    }

    @Test
    public void wrongCloudPassword() throws Exception {
        logIn("wrong");
        assertTrue(app.awaitText("Login failed"));
        assertTrue(app.text().contains("Retry"));
        app.shot("setup_wizard_login_failed");
        assertTrue(cloud.tokens.isEmpty());
        assertTrue(cloud.nodes.isEmpty());

        // offline, the next try says so and gives the form back
        app.tap("Retry");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.type(R.id.til_cloud_login_password, "s3cret");
        app.tap("Next");
        assertTrue(app.awaitText("An internet connection is needed to log in to CMT Cloud."));
        app.tap("Retry");
        assertTrue(app.text().contains("ana@acme.example"));
        assertTrue(cloud.tokens.isEmpty());
    }

    @Test
    public void cloudV1Setup() throws Exception {
        CloudV1Server v1 = new CloudV1Server().addServer(12, "pw-12");
        System.setProperty("loadsensing.server", v1.origin());
        openWizardWith("CMT Cloud");
        app.tap("CMT Cloud v1");
        app.tap("Next");
        radioOptions();
        app.tap("Edit credentials");
        app.type(R.id.til_cloud_login_id, "12");
        app.type(R.id.til_cloud_login_password, "pw-12");
        app.tap("Register the node automatically");
        app.tap("Next");
        finishSetup();
        v1.stop();
        assertTrue(v1.nodes.get("12").contains((long) app.usb.node.serial));
        assertEquals(spreadingFactor, app.usb.node.spreadingFactor());
    }
}
