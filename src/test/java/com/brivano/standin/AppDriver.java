package com.brivano.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import app.node.session.FrameCodec;
import app.node.session.MessageProcessorRegistry;
import app.node.session.MessageReceiver;

import com.brivano.connection.UsbConnectionManager;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.codes.ConnectionHelper;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.splashscreen.SplashScreenActivity;
import com.brivano.standin.server.UpdateServer;
import com.google.android.material.textfield.TextInputLayout;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import node.cache.NodeCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a user would under Robolectric, from README's start: launches the launcher
 * activity, plugs the node stand-in in, follows each screen the app starts (and each result a
 * finished screen hands back to its caller), taps views by their text, reads the visible text
 * of the screen and its dialog, and writes screenshots under target/.
 */
public final class AppDriver {

    public final UpdateServer updates;
    public NodeOnUsb usb;
    /** The screen on top. */
    public Activity screen;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    private AppDriver(UpdateServer updates) {
        this.updates = updates;
    }

    /** Launches the launcher activity with the update-server stand-in running. */
    public static AppDriver launch() throws Exception {
        AppDriver driver = new AppDriver(new UpdateServer(22, "2.8.0"));
        System.setProperty("loadsensing.server", driver.updates.origin());
        driver.open(Robolectric.buildActivity(SplashScreenActivity.class));
        driver.follow();
        return driver;
    }

    /**
     * Launches the app with its terms already accepted and plugs in the node the system
     * properties describe: ends on the main screen.
     */
    public static AppDriver mainScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("PREF_IS_CONDITIONS_ACCEPTED", true).commit();
        AppDriver driver = launch();
        driver.plugIn();
        return driver;
    }

    /** Plugs the node stand-in in, answers the USB permission dialog with OK and follows the app. */
    public void plugIn() throws Exception {
        usb = NodeOnUsb.attach(screen);
        idle();
        screen.sendBroadcast(new Intent("com.brivano.loadsensing.app.USB_PERMISSION")
                .setPackage(screen.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, usb.device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        follow();
    }

    private void open(ActivityController<? extends Activity> controller) {
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(controller);
        screen = controller.setup().get();
    }

    /**
     * Lets the app run until it has settled: each screen it starts is opened, each screen that
     * finishes is closed and its result handed to the screen below.
     */
    public Activity follow() throws Exception {
        for (int quiet = 0; quiet < 30; quiet++) {
            idle();
            ShadowActivity shadow = shadowOf(screen);
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                shadow.getNextStartedActivity();
                Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                open(Robolectric.buildActivity(type, next.intent));
                quiet = 0;
            } else if (screen.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity caller = stack.peek().get();
                shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                done.pause().stop().destroy();
                stack.peek().restart().resume();
                screen = caller;
                quiet = 0;
            } else if (screen.isFinishing()) {
                stack.pop().pause().stop().destroy();
                return screen;
            }
        }
        return screen;
    }

    /** Runs the main looper for a moment: the node and the servers answer on their own threads. */
    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for the condition, following the app meanwhile. */
    public boolean await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle();
            follow();
        }
        return condition.getAsBoolean();
    }

    /** Waits until the text shows on the screen or its dialog. */
    public boolean awaitText(String text) throws Exception {
        return await(() -> text().contains(text));
    }

    /** The dialog on top of the screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the view that shows this text (the dialog's first), or its nearest clickable parent; then follows. */
    public void tap(String text) throws Exception {
        View view = null;
        if (dialog() != null) {
            view = find(dialog().getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(screen.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not on " + screen.getClass().getSimpleName() + ":\n" + text());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow();
    }

    /** Taps the view with this id on the screen; then follows. */
    public void tap(int id) throws Exception {
        screen.findViewById(id).performClick();
        follow();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text of the screen, then of its dialog, one view a line. */
    public String text() {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        if (dialog() != null) {
            text.append("-- dialog\n");
            collect(dialog().getWindow().getDecorView(), text);
        }
        return text.toString();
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

    /** Prints the screen's name and text under a title. */
    public void show(String title) {
        System.out.println("== " + title + ": " + screen.getClass().getSimpleName() + "\n" + text());
    }

    /** Writes the screen (and its dialog over it) to target/name.png; needs @GraphicsMode(NATIVE). */
    public void shot(String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Unplugs the node, stops the server and clears the process-wide state a real start begins without. */
    public void stop() {
        if (usb != null) {
            usb.detach();
        }
        updates.stop();
        System.clearProperty("loadsensing.server");
        reset();
    }

    /** Clears the process-wide state a real start begins without. */
    public static void reset() {
        UsbConnectionManager manager = (UsbConnectionManager) ConnectionHelper.getConnectionManager();
        if (manager.usbConnection != null && manager.usbConnection.ioManager != null) {
            manager.usbConnection.ioManager.stop();
        }
        manager.connected = false;
        MessageReceiver.instance = null;
        NodeCache.instance = null;
        // the message handlers keep the cache they were made with: point them at the new one
        MessageProcessorRegistry.PROCESSORS.values().forEach(handler -> handler.nodeCache = NodeCache.getInstance());
        FrameCodec.instance = null;
        App.deviceId = null;
        MainActivity.firstResumeDone = false;
        MainActivity.firmwareUpdatePending = false;
    }

    /** Leaves the app with the home key and comes back to the same screen; then follows. */
    public void homeAndBack() throws Exception {
        stack.peek().pause().stop();
        stack.peek().restart().resume();
        follow();
    }

    /** Lets the app's clock run on by this many milliseconds, so its delayed posts come due; then follows. */
    public void pass(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    /** Taps the row showing this text in the popup window on top (a drop-down menu); then follows. */
    public void tapPopup(String text) throws Exception {
        View view = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not in the popup");
        }
        clickable(view).performClick();
        follow();
    }

    /** Swipes from the screen's start edge to its middle, as a user opens a drawer; then follows. */
    public void swipeFromStartEdge() throws Exception {
        View root = screen.getWindow().getDecorView();
        float middle = root.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, middle, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, middle, middle, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, middle, middle, 0));
        follow();
    }

    /**
     * Taps the view showing this text (the dialog's first) but opens no screen: returns the screen
     * the tap starts, with its request code, left unopened (for links into screens tested elsewhere).
     */
    public ShadowActivity.IntentForResult tapWithoutOpening(String text) {
        View view = dialog() == null ? null : find(dialog().getWindow().getDecorView(), text);
        clickable(view != null ? view : find(screen.getWindow().getDecorView(), text)).performClick();
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** The view itself if it takes taps, else its nearest parent that does. */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the visible dropdown that offers this item and taps the item, as a user would; then follows. */
    public void choose(String item) throws Exception {
        AutoCompleteTextView dropdown = dropdown(screen.getWindow().getDecorView(), item);
        if (dropdown == null) {
            throw new AssertionError("no dropdown offers \"" + item + "\" on " + screen.getClass().getSimpleName());
        }
        dropdown.showDropDown();
        idle();
        ListPopupWindow popup = ReflectionHelpers.getField(dropdown, "mPopup");
        for (int i = 0; i < dropdown.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(dropdown.getAdapter().getItem(i)))) {
                popup.performItemClick(i);
            }
        }
        follow();
    }

    private static AutoCompleteTextView dropdown(View view, String item) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).getAdapter() != null) {
            ListAdapter adapter = ((AutoCompleteTextView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (item.equals(String.valueOf(adapter.getItem(i)))) {
                    return (AutoCompleteTextView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AutoCompleteTextView found = dropdown(((ViewGroup) view).getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Replaces the text of the field with this id (a TextInputLayout's EditText, or an EditText) as if typed; then follows. */
    public void type(int id, String text) throws Exception {
        View field = screen.findViewById(id);
        EditText edit = field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (EditText) field;
        edit.setText(text);
        follow();
    }

    /** Presses the back key: the dialog on top takes it if one shows, else the screen; then follows. */
    public void back() throws Exception {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            screen.onBackPressed();
        }
        follow();
    }

    /**
     * Waits up to 10 s for the text like awaitText, but moves the main looper's clock on meanwhile,
     * so what the app posts with a delay comes due even while no frame is drawn.
     */
    public boolean awaitTextInTime(String text) throws Exception {
        for (int i = 0; i < 200 && !text().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        return text().contains(text);
    }

    /**
     * Unplugs the node: the app starts its welcome screen on a cleared task, so every screen
     * closes and the welcome screen opens.
     */
    public void unplug() throws Exception {
        usb.detach();
        usb = null;
        idle();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        stack.pop().pause().stop().destroy();
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
        open(Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName())
                .asSubclass(Activity.class), next.intent));
        follow();
    }

    /** Picks this item in the visible spinner that offers it, as from its drop-down; then follows. */
    public void pick(String item) throws Exception {
        Deque<View> views = new ArrayDeque<>();
        views.push(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof Spinner && view.isShown()) {
                for (int i = 0; i < ((Spinner) view).getCount(); i++) {
                    if (item.equals(String.valueOf(((Spinner) view).getItemAtPosition(i)))) {
                        ((Spinner) view).setSelection(i);
                        follow();
                        return;
                    }
                }
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no spinner offers \"" + item + "\" on " + screen.getClass().getSimpleName());
    }
}
