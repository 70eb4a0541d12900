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
}
