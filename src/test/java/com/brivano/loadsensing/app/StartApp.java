package com.brivano.loadsensing.app;

import com.brivano.standin.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): launches the launcher activity, follows the app's own flow as far
 * as it goes, prints the visible text of the screen it reaches and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The update server and the node on the USB cable are stand-ins (README).
        AppDriver app = AppDriver.launch();
        app.show("First launch");
        // Tap the app info screen, then agree to the terms, as a user would.
        app.tap("Tap to continue");
        app.tap("Agree and continue");
        app.show("Terms accepted");

        // Plug the node in and answer the system's USB permission dialog with OK.
        app.plugIn();
        app.show("Reached");
        app.shot("start");
        app.stop();
    }
}
