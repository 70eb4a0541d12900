package com.brivano.loadsensing.app.ui.screens.setupwizard;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.standin.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetupWizardTest {

    AppDriver app;

    @After
    public void stop() {
        app.stop();
        System.clearProperty("loadsensing.node.type");
    }

    void step(String name) throws Exception {
        AppDriver.idle();
        app.follow();
        app.show(name);
        app.shot(name);
    }

    void type(int id, String text) throws Exception {
        android.view.View view = app.screen.findViewById(id);
        android.widget.EditText edit = view instanceof android.widget.EditText ? (android.widget.EditText) view
                : ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        edit.setText(text);
        app.follow();
    }

    @Test
    public void explore() throws Exception {
        System.setProperty("loadsensing.node.type", "LS_G6_INC15");
        app = AppDriver.mainScreen();
        app.tap("Setup wizard");
        step("w1");
        app.tap("Skip");
        step("w2");
        app.tap(R.id.btn_skip);
        step("w3");
        app.tap("CMT Edge");
        step("w4");
        app.tap("Next");
        app.tap("Europe");
        step("w5");
        app.tap("Next");
        step("w6");
        app.tap("Next");
        step("w7");
        app.tap("Edit credentials");
        type(R.id.tie_network_id, "0");
        step("w8");
        type(R.id.tie_network_id, "4321");
        type(R.id.tie_network_psw, "gateway-pw");
        step("w9");
        app.tap("Next");
        step("w10");
        app.tap(R.id.btn_radio_coverage_test_finish);
        step("w11");
        type(R.id.et_network_size, "20");
        step("w12");
        app.tap("Next");
        step("w13");
        app.tap("10 min.");
        step("w14");
        app.tap("Next");
        step("w15");
        app.await(() -> false);
        step("w16");
    }
}
