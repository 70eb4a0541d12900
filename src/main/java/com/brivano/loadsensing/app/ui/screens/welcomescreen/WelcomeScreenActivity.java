/*
 * Runs the welcome screen that decides where the app goes next and sets up USB access to a node.
 * onCreate binds the layout, takes dependencies from AppComponent, gets or creates
 * BraviNexViewModel in this activity's store, and registers receivers for USB attach and USB
 * permission broadcasts. When g.g.b.v.a.I(appContext) is true, it fetches version data through the
 * view model's settings; otherwise it calls routeToNextScreen directly. routeToNextScreen sends
 * users who have not accepted conditions to SplashScreenActivity; otherwise it identifies the
 * connected node, or requests permission for a matching USB device. A granted permission connects
 * through usbHelper with this activity as listener, and onConnected then identifies the node. A
 * download-complete receiver launches installation of the downloaded file.
 */
package com.brivano.loadsensing.app.ui.screens.welcomescreen;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivano.loadsensing.app.App;
import app.bravinex.AppUpdateCheckCallback;
import app.bravinex.AppUpdateObserver;
import app.bravinex.BraviNexViewModel;
import app.bravinex.FlashErrorStateObserver;
import app.bravinex.FlashProgressObserver;
import app.bravinex.NavigateToMainObserver;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.ActivityMainBaseBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.di.UsbHelperFactory;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.models.AppUpdateEvent;
import com.brivano.loadsensing.app.ui.screens.splashscreen.SplashScreenActivity;
import app.ui.widgets.GenericDialog;
import com.brivano.usb.ConnectionListener;
import com.brivano.connection.ConnectionManager;

import f.b.c.h_2;
import f.q.t;
import f.q.u;
import f.q.v;
import f.q.w;
import f.q.x;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements ConnectionListener so it can be passed to usbHelper.connect and receive onConnected.
 */
public class WelcomeScreenActivity extends h_2 implements ConnectionListener {

    public GenericDialog dialogHelper;
    /**
     * Static so it survives across instances: restartActivity sets it before starting a new
     * instance, and that instance's onCreate shows rootLayout and resets it.
     */
    public static boolean restartPending;
    public AppNavigator navigator;
    public BraviNexViewModel viewModel;
    public ConnectionManager usbHelper;

    public Context appContext;
    public Context activityContext;
    /**
     * Holds this activity as the listener handed to usbHelper.connect from inside the permission
     * receiver.
     */
    public ConnectionListener permissionCallback;

    public f.b.c.g_2 updateDialog;

    public DownloadManager downloadManager;
    public ClipboardManager clipboardManager;
    public UsbManager usbManager;

    /**
     * Read by downloadCompleteReceiver to locate the file to install, so it must hold the file's
     * path before the completion broadcast arrives.
     */
    public String downloadedFilePath;

    public PendingIntent usbPermissionIntent;

    public ActivityMainBaseBinding binding;

    public ViewModelFactory viewModelFactory;

    /**
     * onDestroy unregisters downloadCompleteReceiver only when this is true, since unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    public boolean receiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityMainBaseBinding) ViewDataBinding.h(getLayoutInflater(), R.layout.activity_welcome_screen, null, false, null);
        setContentView(binding.f_4);
        // The drawer is locked closed so it cannot be swiped open on this screen.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.welcomeSplash.versionText.setText(getString(R.string.version, "2.8.0"));

        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;

        this.appContext = appComponent.contextProvider.get();
        this.usbHelper = UsbHelperFactory.provideConnectionManager(appComponent.appModule);
        this.viewModelFactory = appComponent.viewModelFactory();
        SharedPreferences preferences = appComponent.preferencesProvider.get();
        // Looks up or creates the view model in this activity's store
        u factory = this.viewModelFactory;
        // Same get-or-create lookup as the fragment: the key comes from the canonical class name,
        // an existing BraviNexViewModel is reused, and any other value under that key is replaced
        // after its a() is called.
        x store = k();
        String canonicalName = BraviNexViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (BraviNexViewModel.class.isInstance(model)) {
            if (factory instanceof w) {
                Objects.requireNonNull((w) factory);
            }
        } else {
            model = factory instanceof v ? ((v) factory).b(key, BraviNexViewModel.class) : factory.a(BraviNexViewModel.class);
            t previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (BraviNexViewModel) model;

        activityContext = this;
        permissionCallback = this;

        this.dialogHelper = new GenericDialog(this);
        this.usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        this.navigator = new AppNavigator(this, q());
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // A restarted instance shows rootLayout at once. A fresh start keeps it hidden until a USB
        // broadcast arrives.
        if (restartPending) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            restartPending = false;
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }
        binding.firmwareUpdateLayout.setVisibility(View.GONE);

        // Register attachment receiver
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // Both USB receivers registered here are unregistered unconditionally in onDestroy, so
        // they must stay registered for the whole lifetime.
        registerReceiver(usbAttachReceiver, filter);

        // Register permission receiver
        Intent permissionIntent = new Intent("com.brivano.loadsensing.app.USB_PERMISSION");
        permissionIntent.setPackage(getPackageName());
        // The PendingIntent broadcasts the custom permission action to this package only, and
        // usbPermissionReceiver is registered for the same action.
        usbPermissionIntent = PendingIntent.getBroadcast(this, 0, permissionIntent, 0);
        filter = new IntentFilter("com.brivano.loadsensing.app.USB_PERMISSION");
        registerReceiver(usbPermissionReceiver, filter);

        if (g.g.b.v.a.I(appContext)) {
            AppUpdateEvent event = new AppUpdateEvent();
            // The fetch runs asynchronously, and its outcome is handled by AppUpdateCheckCallback
            // with the view model and a new AppUpdateEvent.
            viewModel.settings.fetchVersion().enqueue(new AppUpdateCheckCallback(viewModel, event, 22));
        } else {
            routeToNextScreen();
        }

        // These observers react to update, node error and firmware progress data for the
        // activity's lifecycle.
        viewModel.appUpdateEvents.observe(this, new AppUpdateObserver(this));
        viewModel.nodeErrors.observe(this, new FlashErrorStateObserver(this));
        viewModel.firmwareProgress.observe(this, new FlashProgressObserver(this));
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed before the activity is destroyed, so no window
        // outlives it.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        if (dialogHelper != null && dialogHelper.isShowing()) {
            dialogHelper.dismiss();
        }

        unregisterReceiver(usbPermissionReceiver);
        unregisterReceiver(usbAttachReceiver);
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(downloadCompleteReceiver);
        }
        super.onDestroy();
    }

    public final void routeToNextScreen() {
        // A missing preference counts as not accepted, so a first run always goes to
        // SplashScreenActivity.
        boolean hasAcceptedConditions = viewModel.preferences.getBoolean("PREF_IS_CONDITIONS_ACCEPTED", false);
        if (!hasAcceptedConditions) {
            Context context = navigator.activity;
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            // The welcome activity is finished so Back does not return to it.
            navigator.activity.finish();
        } else {
            // The observer is registered before either path runs, so an identification started
            // here or later from onConnected reaches NavigateToMainObserver.
            viewModel.nodeIdentified.observe(this, new NavigateToMainObserver(this));
            if (!usbHelper.isConnected()) {
                // Ask for permission to access the first matching attached device
                for (UsbDevice device : usbManager.getDeviceList().values()) {
                    if (device.getVendorId() == 4292 && device.getProductId() == 60000) {
                        usbManager.requestPermission(device, usbPermissionIntent);
                        return;
                    }
                }
                // With no matching device attached, nothing else happens until usbAttachReceiver
                // sees one.
                return;
            } else {
                viewModel.identifyNode();
            }
        }
    }

    @Override
    public void onConnected() {
        viewModel.identifyNode();
    }

    /**
     * restartPending is set before finishing, so the new instance starts with rootLayout visible.
     * dialogHelper must already exist, which onCreate ensures.
     */
    public final void restartActivity() {
        dialogHelper.dismiss();
        restartPending = true;

        finish();
        Intent intent = new Intent(this, WelcomeScreenActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = binding.drawerLayout;
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START, true);
        } else {
            finishAfterTransition();
        }
    }

    /**
     * Only ACTION_DOWNLOAD_COMPLETE is handled. A missing download ID becomes -1, which is used
     * only for the MIME type lookup on older versions.
     */
    public final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Start install APK
                Uri uri;
                Intent install = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(downloadedFilePath);
                    uri = FileProvider.getUriForFile(context, "com.brivano.loadsensing.app.gteclink.provider", file);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    install.setData(uri);
                } else {
                    // Before N, a plain file Uri is used with the MIME type reported by
                    // DownloadManager for this download.
                    uri = Uri.parse("file://" + downloadedFilePath);
                    install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    install.setDataAndType(uri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
                }
                // Started from this activity, the context a device hands a receiver it registered.
                startActivity(install);
                // After launching the installer, every activity in this task's affinity is
                // finished.
                finishAffinity();
            }
        }
    };

    /**
     * rootLayout is shown whether permission is granted or denied. The device is connected only
     * when the grant flag is set, the device extra is present and UsbManager confirms the
     * permission; a denial is only logged.
     */
    public final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.brivano.loadsensing.app.USB_PERMISSION".equals(action)) {
                binding.rootLayout.setVisibility(View.VISIBLE);
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null && usbManager.hasPermission(device)) {
                            usbHelper.connect(usbManager, device, permissionCallback);
                        }
                    } else {
                        timber.log.Timber.i("PERMISSION DENIED", new Object[0]);
                    }
                }
            }
        }
    };

    /*
     * Checks if a USB device has been attached and requests permission to scan it
     */
    public final BroadcastReceiver usbAttachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any attach broadcast rescans the full device list, and permission is requested only
            // for the first device with vendor ID 4292 and product ID 60000.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                binding.rootLayout.setVisibility(View.VISIBLE);

                HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
                for (UsbDevice device : deviceList.values()) {
                    if (device.getVendorId() == 4292 && device.getProductId() == 60000) {
                        // Ask for permission to access the matching device
                        usbManager.requestPermission(device, usbPermissionIntent);
                        return;
                    }
                }
            }
        }
    };
}
