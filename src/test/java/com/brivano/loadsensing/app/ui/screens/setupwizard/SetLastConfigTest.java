package com.brivano.loadsensing.app.ui.screens.setupwizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigActivity;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job "set last configuration", from the main screen with the node stand-in and the cloud v2
 * stand-in: what the setup wizard saved on one INC360 node is applied to a second one plugged in
 * after it. The wizard walks are SetupWizardTest's. The wizard's secrets (network password, cloud
 * login, network token) are saved DES-encrypted under the code's empty key, so they come back empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetLastConfigTest {

    /** Node configs that make up the radio setup: sampling period, radio, channels, slot time. */
    static final int[] RADIO_CONFIGS = {130, 132, 133, 144};

    final SetupWizardTest wizard = new SetupWizardTest();
    AppDriver app;
    /** Configs of the node the wizard set up. */
    Map<Integer, byte[]> firstNode;

    @Before
    public void start() throws Exception {
        wizard.start();
        app = wizard.app;
    }

    @After
    public void stop() {
        wizard.stop();
        System.clearProperty(NodeStandIn.ID_PROPERTY);
    }

    /** Unplugs the node the wizard set up, plugs in another and opens "Set last configuration". */
    void secondNode() throws Exception {
        firstNode = new HashMap<>(app.usb.node.configs);
        app.unplug();
        System.setProperty(NodeStandIn.ID_PROPERTY, "41300");
        app.plugIn();
        assertTrue(app.awaitText("Node ID: 41300"));
        app.tap("Set last configuration");
    }

    void assertSameRadio() {
        for (int id : RADIO_CONFIGS) {
            assertArrayEquals("config " + id, firstNode.get(id), app.usb.node.configs.get(id));
        }
    }

    @Test
    public void edgeSetupOnSecondNode() throws Exception {
        wizard.openWizardWith("CMT Edge");
        app.tap("Europe");
        wizard.radioOptions();
        app.tap("Edit credentials");
        app.type(R.id.tie_network_id, "4321");
        app.type(R.id.tie_network_psw, "gateway-pw");
        app.tap("Next");
        wizard.finishSetup();
        secondNode();
        assertTrue(app.text().contains("CMT Edge") && app.text().contains("4321"));
        app.shot("set_last_config_edge");
        app.tap("Apply configuration");
        // the wizard follows on its node-configured step
        assertTrue(app.awaitText("The node is configured"));
        assertSameRadio();
        assertEquals(4321, app.usb.node.networkId());
        // there its toolbar button opens "Set last configuration" again, for the next node
        app.tap("Setup wizard");
        assertTrue(app.await(() -> app.screen instanceof SetLastConfigActivity));
    }

    @Test
    public void cloudSetupOnSecondNode() throws Exception {
        wizard.logIn("s3cret");
        assertTrue(app.awaitText("Bridge north"));
        app.tap("Next");
        wizard.finishSetup();
        secondNode();
        assertTrue(app.text().contains("CMT Cloud login email") && app.text().contains("Bridge north"));
        app.tap("Apply configuration");
        assertTrue(app.awaitText("Error configuring the node"));
        app.shot("set_last_config_cloud");
        assertSameRadio();
        // the cloud refused the empty login the settings gave back: only the first node is registered
        assertEquals(Set.of("41234"), wizard.cloud.nodes.keySet());
    }

    @Test
    public void noSavedSettings() throws Exception {
        app.tap("Set last configuration");
        assertTrue(app.awaitText("Invalid configuration"));
        assertFalse(app.screen.findViewById(R.id.btn_apply).isEnabled());
        app.shot("set_last_config_none");
        app.tap("OK");
        assertTrue(app.screen instanceof MainActivity);
    }
}
