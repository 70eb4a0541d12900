package com.brivano.loadsensing.app.ui.screens.sensorsettings;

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
public class SensorSettingsTest {

    AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
        System.clearProperty("loadsensing.node.type");
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
        app = AppDriver.mainScreen();
        app.show("main");
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("settings");
        app.shot("ss1");
        app.tap("Channel 1");
        app.show("channel");
        app.shot("ss2");
        app.choose("Sweep A (450–1125 Hz)");
        app.show("chosen");
        app.tap("Accept");
        app.show("accepted");
        app.shot("ss3");
        app.tap("Apply configuration");
        app.show("applied");
        app.shot("ss4");
        java.io.File f = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Loadsensing/sensor_config.txt");
        System.out.println(f + " " + f.exists() + " " + (f.exists() ? new String(java.nio.file.Files.readAllBytes(f.toPath())) : ""));
        app.back();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("again");
    }

    @Test
    public void analog() throws Exception {
        System.setProperty("loadsensing.node.type", "LS_G6_ANALOG4");
        app = AppDriver.mainScreen();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("settings");
        app.shot("an1");
        app.tap("Channel 1");
        app.show("channel");
        app.shot("an2");
        app.choose("Gauge");
        app.show("chosen");
        app.tap("Accept");
        app.show("accepted");
        app.tap("Apply configuration");
        app.show("applied");
        app.back();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("again");
    }

    @Test
    public void pico() throws Exception {
        System.setProperty("loadsensing.node.type", "LS_G6_PICO");
        app = AppDriver.mainScreen();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("settings");
        app.shot("pi1");
        app.tap("Channel 1");
        app.show("channel");
        app.shot("pi2");
        app.choose("Potentiometer");
        app.tap("Accept");
        app.tap("Apply configuration");
        app.show("applied");
        app.back();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.show("again");
    }

    @Test
    public void vwMore() throws Exception {
        app = AppDriver.mainScreen();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.tap("Channel 2");
        app.choose("Custom");
        app.show("custom");
        app.shot("vw1");
        app.type(com.brivano.loadsensing.app.gteclink.R.id.til_vw_start_frequency, "100");
        app.type(com.brivano.loadsensing.app.gteclink.R.id.til_vw_stop_frequency, "2000");
        app.show("typed");
        app.shot("vw2");
        app.tap("Channel 2");
        app.show("back");
        app.shot("vw3");
        app.tap("OK");
        app.show("ok");
        app.tap("Advanced settings");
        app.show("advanced");
        app.shot("vw4");
        app.tap("Take a sample");
        app.await(() -> false);
        app.show("magnitudes");
        app.shot("vw5");
    }

    @Test
    public void sample() throws Exception {
        app = AppDriver.mainScreen();
        app.tap("Sensor settings");
        app.awaitText("Channel 1");
        app.tap("Channel 3");
        app.choose("Sweep B (800–2000 Hz)");
        app.tap("Test sample");
        app.show("sampling");
        app.shot("sa1");
        app.await(() -> false);
        app.show("sampled");
        app.shot("sa2");
        System.out.println(app.usb.node.configs.get(128)[5]);
        app.type(com.brivano.loadsensing.app.gteclink.R.id.til_vw_channel_name, "x");
        app.tap("Accept");
        app.show("accepted");
    }
}
