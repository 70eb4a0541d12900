package com.brivano.loadsensing.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.splashscreen.SplashScreenActivity;
import com.brivano.standin.NodeOnUsb;
import com.brivano.standin.server.UpdateServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        UpdateServer updates = new UpdateServer(22, "2.8.0");
        System.setProperty("loadsensing.server", updates.origin());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("First launch", screen);
        // Tap the app info screen, then agree to the terms, as a user would.
        click(screen, R.id.fcv_splash_screen);
        click(screen, R.id.agree_and_continue);
        screen = follow(screen);
        show("Terms accepted", screen);

        // Plug the node in and answer the system's USB permission dialog with OK.
        NodeOnUsb usb = NodeOnUsb.attach(screen);
        shadowOf(Looper.getMainLooper()).idle();
        Intent grant = new Intent("com.brivano.loadsensing.app.USB_PERMISSION")
                .setPackage(screen.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, usb.device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
        screen.sendBroadcast(grant);
        screen = follow(screen);
        show("Reached", screen);
        updates.stop();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Waits for the screen to start the next one, and follows each until none is started. */
    private static Activity follow(Activity screen) throws Exception {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                i = 0;
            } else if (i > 40) {
                break;
            }
        }
        return screen;
    }

    private static void click(Activity screen, int id) {
        View container = screen.findViewById(id);
        View target = container instanceof ViewGroup && ((ViewGroup) container).getChildCount() > 0
                ? ((ViewGroup) container).getChildAt(0) : container;
        if (target != null) {
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(String title, Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + title + ": " + screen.getClass().getSimpleName() + "\n" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
