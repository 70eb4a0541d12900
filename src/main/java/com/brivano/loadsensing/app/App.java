/*
 * Sets up process-wide state when the application starts, and tears down the USB link when a
 * device is detached. onCreate installs a global RxJava error handler, builds the AppComponent,
 * plants a logcat Timber tree, registers usbDetachReceiver and caches Resources in a static. On a
 * detach broadcast, the receiver drops the cached node for deviceId and clears
 * MessageReceiver.instance. If the USB connection manager reports a live connection, it also stops
 * its IO, closes it and restarts WelcomeScreenActivity in a fresh task. The statics deviceId and
 * nodeType are shared with other code.
 */
package com.brivano.loadsensing.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.brivano.connection.ConnectionManager;
import com.brivano.connection.UsbConnection;
import com.brivano.connection.UsbConnectionManager;
import com.brivano.loadsensing.app.codes.ConnectionHelper;
import app.nodes.codes.NodeProductCodes;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.di.AppComponentProvider;
import com.brivano.loadsensing.app.di.AppModule;
import app.logging.LogcatTree;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import node.cache.NodeCache;
import app.node.session.MessageReceiver;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import app.nodes.NodeInfoErrorHandler;
import app.nodes.NodeInfoSupplier;
import app.nodes.RxErrorLogger;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import timber.log.Timber;

import java.util.Locale;

public class App extends Application {

    public BroadcastReceiver usbDetachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // deviceId stays null until setDeviceId runs, so no cache entry is removed before
                // a device has been recorded.
                if(deviceId!=null)
                    NodeCache.getInstance().removeNode(deviceId);
                MessageReceiver.instance = null;
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                ConnectionManager conMan = ConnectionHelper.getConnectionManager();
                // Teardown needs the device extra, but the detached device is not compared with
                // the connected one, so any detach carrying the extra closes the current
                // connection.
                if (device != null) {
                    UsbConnectionManager usbConMan = (UsbConnectionManager) conMan;
                    UsbConnection usbConn = usbConMan.usbConnection;
                    if (usbConn != null && usbConMan.connected) {
                        usbConMan.connected = false;
                        if (usbConn != null) {
                            Log.i(UsbConnection.TAG, "Closing connection to usb device");
                            usbConn.ioManager.stop();
                            usbConn.ioManager = null;
                            usbConMan.connection.close();
                        }
                        // NEW_TASK is required to start an activity from the application context,
                        // and CLEAR_TASK drops the existing activities so the welcome screen is
                        // left alone on the stack.
                        Intent closeIntent = new Intent(getApplicationContext(), WelcomeScreenActivity.class);
                        closeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(closeIntent);
                    }
                }
            }
        }
    };
    public static Resources resources;

    public static Long deviceId;
    public static NodeType nodeType;
    public AppComponentProvider appComponent;

    public static void setDeviceId(long deviceId) {
        App.deviceId = deviceId;
    }


    /**
     * Single.defer calls the supplier anew for each subscriber, so node info is read at
     * subscription time. Any error is replaced by the Single that NodeInfoErrorHandler maps it to.
     */
    public static Single<NodeGenerics<?>> createNodeGenerics(){
        NodeInfoSupplier supplier = NodeInfoSupplier.INSTANCE;
        return Single.defer(supplier)
                .onErrorResumeNext(NodeInfoErrorHandler.INSTANCE);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so that errors RxJava cannot deliver go to RxErrorLogger rather than to
        // the default handler, which rethrows them.
        RxJavaPlugins.setErrorHandler(RxErrorLogger.INSTANCE);
        // Reading the field forces the class to initialize.
        Object familyTypes = NodeProductCodes.codesByType;
        appComponent = new AppComponent(new AppModule(this),null);

        Timber.plant(new LogcatTree());
        Locale.getDefault();

        final IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbDetachReceiver, filter);
        // Assigned last, so App.resources is null until onCreate has run.
        resources=getResources();
    }
}
