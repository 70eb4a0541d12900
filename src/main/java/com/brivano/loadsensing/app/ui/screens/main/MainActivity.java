/*
 * Shows the main screen for the connected node and reacts to its state. onCreate builds the
 * layout, fetches dependencies from the application component, starts background node calls, and
 * wires MainViewModel LiveData to observer classes. It also fills the menu list according to the
 * NodeTypeConfig for App.nodeType. onActivityResult turns the results of screens started for a
 * result into dialogs or snackbars. onPause and onResume lock and unlock the drawer and scrolling,
 * and onResume reloads the view model when App.deviceId is set. MainViewModel is shared with
 * MoreNodeInfoFragment, and its loading flag decides what the back button does.
 */
package com.brivano.loadsensing.app.ui.screens.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dig.DigNode;

import f.b.c.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.v;
import f.q.w;
import f.v.c.ItemTouchHelper;

import com.brivano.connection.ConnectionManager;
import app.nodes.NodeTypeConfig;
import app.ui.binding.MainActivityBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.di.ConnectionManagerModule;
import app.model.sensor.ClickableItem;
import app.ui.adapter.MainMenuAdapter;
import app.ui.adapter.MainMenuInfoAdapter;
import app.ui.adapter.NotificationAdapter;
import app.ui.widgets.GenericDialog;
import app.ui.widgets.OptionsPopupWindow;
import app.ui.main.listeners.AutoStartDialogObserver;
import app.ui.main.listeners.BooleanResultConsumer;
import app.ui.main.listeners.DismissDialogListener;
import app.ui.main.listeners.FirmwareUpdateObserver;
import app.ui.main.listeners.JsonConfigErrorLogger;
import app.ui.main.listeners.JsonConfigsLoadedRunnable;
import app.ui.main.listeners.MainActivityClickListener;
import app.ui.main.listeners.MainErrorLogConsumer;
import app.ui.main.listeners.MainFlagSetter;
import app.ui.main.listeners.MainViewModel;
import app.ui.main.listeners.NoOpClickListener;
import app.ui.main.listeners.NodeIdTextObserver;
import app.ui.main.listeners.NodeMenuList;
import app.ui.main.listeners.OpenCalibrationListener;
import app.ui.main.listeners.OpenExportImportListener;
import app.ui.main.listeners.OpenJalnoTiaListener;
import app.ui.main.listeners.OpenSetLastConfigListener;
import app.ui.main.listeners.ProgressHideListener;
import app.ui.main.listeners.RadioConfigConsumer;
import app.ui.main.listeners.RadioConfigObserver;
import app.ui.main.listeners.RadioErrorObserver;
import app.ui.main.listeners.RefreshClickListener;
import app.ui.main.listeners.ShowPopupMenuListener;
import app.ui.main.listeners.SnackbarDismissListener;
import app.ui.main.listeners.TimeUpdatePromptObserver;
import app.ui.main.listeners.UsbPoweredObserver;
import app.ui.main.listeners.ViewModelRefreshListener;
import app.ui.filters.ItemDragSwipeCallback;
import app.core.di.AppNavigator;
import app.core.di.SnackbarCloseListener;
import app.core.di.ViewModelFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity that shows the main information for the node that is connected
 */
public class MainActivity extends AppCompatActivity implements NotificationAdapter.NotificationListener, MainMenuInfoAdapter.OptionListener {

    /**
     * Request codes must stay distinct from one another, because onActivityResult switches on them
     * and Java rejects duplicate case labels.
     */
    private static final int SCAN_REC_DONE = 105;

    /* Request results */
    private static final int CHANGE_ID = 106;
    private static final int FACTORY_RESET = 104;
    private static final int SET_TIME = 107;
    private static final int REBOOT = 103;
    private static final int INIT_CONFIG = 250;
    private static final int SENSOR_SETTINGS = 108;

    /**
     * Static, so the value is shared by every instance of this activity and survives recreation;
     * onResume reads it to decide whether to drop the first notification item.
     */
    public static boolean firstResumeDone = false;
    /**
     * Static; while false, onCreate asks the node to stop sampling, and onDestroy sets it back to
     * false so the next instance asks again.
     */
    public static boolean nodesLoaded = false;
    /**
     * Set when the node reports a newer firmware; the firmware screen is opened with it and clears
     * it after a successful flash.
     */
    public static boolean firmwareUpdatePending = false;
    public Context appContext;
    public GenericDialog resultDialog;
    public GenericDialog dialog;
    public OptionsPopupWindow dialogHelper;
    public NodeType.UsbPoweredInfo usbPoweredInfo;
    public MainViewModel viewModel;
    public ConnectionManager appComponent;
    public ViewModelFactory viewModelFactory;
    public List<ClickableItem> menuItems;
    public MainMenuAdapter menuAdapter;
    /**
     * Read by onBackPressed whenever viewModel.loading is true, so it must hold the fragment
     * during that time or get() returns null.
     */
    public WeakReference<MoreNodeInfoFragment> moreNodeInfoFragment;
    public NotificationAdapter nodeListAdapter;
    public MainActivityBinding binding;
    public AppNavigator navigator;
    public Context hostContext;


    /**
     * The order matters: binding and the view model come first because the listeners and observers
     * built later take this activity and read them, and the notification adapter must exist before
     * onResume runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Use data binding
        final LayoutInflater layoutInflater = getLayoutInflater();
        // The binding is stored in the field and its root view becomes the content view in one
        // step, so every later binding access sees the same inflated layout.
        setContentView((binding = (MainActivityBinding) ViewDataBinding.h(layoutInflater, R.layout.activity_main, null, false, null)).f_4);
        final AppComponent appComponent = (AppComponent) ((App) this.getApplication()).appComponent;
        final SharedPreferences preferences = appComponent.preferencesProvider.get();
        appContext = appComponent.contextProvider.get();
        this.viewModelFactory = appComponent.viewModelFactory();
        // The connection manager is built from the component's provider, separately from the
        // component fields read above.
        this.appComponent = ConnectionManagerModule.provideConnectionManager(appComponent.connectionManagerProvider);

        // This store lookup must stay identical to the one in MoreNodeInfoFragment. That fragment reads
        // this activity's store, so both then work on a single MainViewModel.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        this.navigator = new AppNavigator(this, q());
        this.hostContext = this;
        this.resultDialog = new GenericDialog(this);
        this.dialog = new GenericDialog(this);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.settingsLayout.setOnClickListener(new RefreshClickListener(this));
        binding.menuButton.setOnClickListener(new ShowPopupMenuListener(this));
        // Asks the node whether it is sampling on an IO thread and hands the Boolean to
        // BooleanResultConsumer on the main thread; the subscription is kept in the view model's
        // container so it is tied to the view model and not to this activity instance.
        viewModel.disposables.add(
                App.createNodeGenerics()
                        .flatMap(Node::isSampling)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BooleanResultConsumer(viewModel), MainErrorLogConsumer.INSTANCE)
        );
        // Observers are bound to this activity as lifecycle owner, so they only receive values
        // while it is at least started and are removed when it is destroyed.
        viewModel.connectedState.observe(this, new AutoStartDialogObserver(this));
        viewModel.nodeStatus.observe(this, new NodeIdTextObserver(this));
        viewModel.radioConfigState.observe(this, new RadioConfigObserver(this));
        viewModel.errorState.observe(this, new RadioErrorObserver(this));
        viewModel.connectionResult.observe(this, new FirmwareUpdateObserver(this));
        viewModel.saveEnabled.observe(this, new TimeUpdatePromptObserver(this));
        viewModel.usbPowerInfo.observe(this, new UsbPoweredObserver(this));
        if (!nodesLoaded) {
            // subscribeOn affects the upstream wherever it appears in the chain, so the stop call
            // still runs on the IO thread although observeOn comes first here; completion goes to
            // MainFlagSetter.
            viewModel.disposables.add(
                    App.createNodeGenerics()
                            .flatMapCompletable(Node::stopSampling)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(MainFlagSetter.INSTANCE, MainErrorLogConsumer.INSTANCE)

            );
        }
        z((Toolbar) findViewById(R.id.tb_main));
        v().l(R.layout.toolbar_main);
        binding.toolbar.versionText.setText(getString(R.string.version, "2.8.0"));

        nodeListAdapter = new NotificationAdapter(appContext);
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        final DividerItemDecoration decoration = new DividerItemDecoration(appContext, RecyclerView.VERTICAL);
        final Drawable drawable = getDrawable(R.drawable.divider);
        // Fails at once with a NullPointerException if the divider drawable cannot be loaded,
        // instead of passing null to setDrawable.
        Objects.requireNonNull(drawable);
        decoration.setDrawable(drawable);
        binding.secondRecyclerView.addItemDecoration(decoration);
        binding.secondRecyclerView.setAdapter(nodeListAdapter);
        final NotificationAdapter adapter = this.nodeListAdapter;
        // Registers this activity as the adapter's NotificationListener, which this class
        // implements.
        adapter.listener = this;
        // The drag and swipe callback works on the same adapter that the list shows, so touch
        // gestures change the displayed notifications.
        final ItemDragSwipeCallback cb = new ItemDragSwipeCallback(adapter);
        final ItemTouchHelper ith = new ItemTouchHelper(cb);
        // Attach the touch helper to the notification list, detaching it from any previous list
        ith.attachToRecyclerView(binding.secondRecyclerView);
        // The base menu comes from NodeMenuList; the node-type items below are inserted by index
        // into it.
        menuItems = new NodeMenuList(this);
        final NodeTypeConfig nodeTypeConfig = NodeTypeConfig.getForType(App.nodeType);
        // Only for LS_G6_DIG nodes, and only when the shared GenericModbusCfgsManager has no
        // configs yet, so the raw JSON resource is parsed once and later creations skip it; the
        // null check keeps equals from being called on a missing type.
        if (App.nodeType != null && App.nodeType.equals(NodeType.LS_G6_DIG) && !GenericModbusCfgsManager.getInstance().hasConfigs()) {
            final MainViewModel mainViewModel = viewModel;
            final InputStream stream = mainViewModel.context.getResources().openRawResource(R.raw.generic_modbus_configs);
            mainViewModel.disposables.add(DigNode.loadGenericModbusConfigs(stream)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(JsonConfigsLoadedRunnable.INSTANCE, JsonConfigErrorLogger.INSTANCE));
        }
        // getForType may return null, and in that case the info layout keeps its default
        // visibility and no extra menu items are added.
        if (nodeTypeConfig != null) {
            if (nodeTypeConfig.showsPrimaryOptions) {
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.infoLayout.setOnClickListener(new OpenSetLastConfigListener(this));
            } else {
                binding.infoLayout.setVisibility(View.GONE);
            }
            // Insert order sets the final order: with all three flags set, sensor settings goes to
            // 0, calibration to 1, then laser pointing to 0, giving laser pointing, sensor
            // settings, calibration, followed by the base items.
            if (nodeTypeConfig.showsChannels) {
                menuItems.add(0, new ClickableItem(R.drawable.ic_settings, getString(R.string.sensor_settings), new ProgressHideListener(this)));
            }
            if (nodeTypeConfig.showsAlarmSettings) {
                // Index 1 needs at least one item already in the list, either the base items or
                // the sensor settings entry just added.
                menuItems.add(1, new ClickableItem(R.drawable.ic_callibration_parameters, getString(R.string.calibration_parameters), new OpenCalibrationListener(this)));
            }
            if (nodeTypeConfig.showsTiltSettings) {
                menuItems.add(0, new ClickableItem(R.drawable.ic_laser_pointing, getString(R.string.laser_pointing_mode), new OpenJalnoTiaListener(this)));
            }
        }
        menuAdapter = new MainMenuAdapter(appContext, menuItems);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        binding.recyclerView.setAdapter(menuAdapter);
        // RecyclerView keeps up to 50 off-screen item views before recycling them, so a menu of
        // that size keeps its views.
        binding.recyclerView.setItemViewCacheSize(50);
        binding.footerText.setOnClickListener(new ViewModelRefreshListener(this));
        binding.closeButton.setOnClickListener(new MainActivityClickListener(this));
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new OpenExportImportListener(this));
    }

    /**
     * Shows a snackbar explaining how the node is powered over USB
     */
    public static void showUsbPoweredInfo(View parent, NodeType.UsbPoweredInfo info) {
        // A null info shows nothing.
        if (info == null) {
            return;
        }
        final int textRes;
        // The switch uses enum ordinal, so the cases depend on the declaration order of
        // UsbPoweredInfo constants.
        switch (info.ordinal()) {
            case 0:
                textRes = R.string.usb_battery_info;
                break;
            case 1:
                textRes = R.string.usb_battery_info_switch;
                break;
            // Ordinal 2 leaves without a snackbar.
            case 2:
                return;
            // Any ordinal past 2 throws LsRuntimeException, so a new enum constant needs a case
            // here.
            default:
                throw new LsRuntimeException("Invalid usb powered info");
        }
        // Shown until dismissed
        final Snackbar snackbar = Snackbar.make(parent, parent.getResources().getText(textRes), Snackbar.LENGTH_INDEFINITE);
        final SnackbarDismissListener dismissListener = new SnackbarDismissListener(snackbar);
        snackbar.setAction(snackbar.getContext().getText(R.string.dismiss), dismissListener);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
        snackbar.show();
    }

    /**
     * Reuses the single resultDialog: title and description are replaced, the negative button is
     * hidden, and OK is wired to DismissDialogListener before it is shown.
     */
    public final void showResultDialog(int resultTitle, int resultDescription) {
        resultDialog.binding.tvTitle.setText(resultTitle);
        resultDialog.binding.tvDescription.setText(resultDescription);
        resultDialog.setNegativeButtonVisible(false);
        resultDialog.setPositiveButton(R.string.ok, new DismissDialogListener(this));
        resultDialog.show();
    }

    /**
     * Shows the outcome of the screens started for a result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1 and RESULT_CANCELED is 0; a result code that no branch matches shows
        // nothing.
        switch (requestCode) {
            case CHANGE_ID:
                if (resultCode == RESULT_OK) {
                    showResultDialog(R.string.change_node_id, R.string.explanation_change_node_id);
                } else if (resultCode == RESULT_CANCELED) {
                    showResultDialog(R.string.error, R.string.explanation_change_node_id_failed);
                }
                break;
            case FACTORY_RESET:
                if (resultCode == RESULT_OK) {
                    showResultDialog(R.string.factory_reset, R.string.explanation_factory_reset);
                    // After a factory reset, node info, refresh, status and radio config are all
                    // reloaded so the screen no longer shows the old values.
                    final MainViewModel model = viewModel;
                    model.loadNodeInfo();
                    model.refresh();
                    model.loadStatus();
                    model.loadRadioConfig();
                    Timber.d("Main view updated", new Object[0]);
                } else if (resultCode == RESULT_CANCELED) {
                    showResultDialog(R.string.error, R.string.explanation_factory_reset_failed);
                }
                break;
            case REBOOT:
                if (resultCode == RESULT_OK) {
                    showResultDialog(R.string.rebooted, R.string.explanation_node_rebooted);
                } else if (resultCode == RESULT_CANCELED) {
                    showResultDialog(R.string.error, R.string.explanation_reboot_node_failed);
                }
                break;
            case SET_TIME:
                if (resultCode == RESULT_OK) {
                    showResultDialog(R.string.set_time, R.string.explanation_set_time);
                    final MainViewModel model = viewModel;
                    model.loadNodeInfo();
                    model.refresh();
                    model.loadStatus();
                    model.loadRadioConfig();
                    Timber.d("Main view updated", new Object[0]);
                } else if (resultCode == RESULT_CANCELED) {
                    showResultDialog(R.string.error, R.string.explanation_set_time_failed);
                }
                break;
            case SENSOR_SETTINGS:
                if (resultCode == RESULT_OK) {
                    showResultDialog(R.string.sensor_settings, R.string.sensor_settings_applying_success);
                } else if (resultCode == -3) {
                    showResultDialog(R.string.error, R.string.sensor_settings_applying_error);
                }
                break;
            case INIT_CONFIG:
                if (resultCode == RESULT_OK) {
                    g.g.b.v.a.i0(binding.drawerLayout, R.string.device_configured);
                }
                break;
            case SCAN_REC_DONE:
                // 10500: configuration imported, 10510: configuration exported
                if (resultCode == 10500) {
                    g.g.b.v.a.i0(binding.drawerLayout, R.string.config_file_imported_successfully);
                } else if (resultCode == 10510) {
                    final View parent = binding.drawerLayout;
                    final NoOpClickListener openFileListener = NoOpClickListener.INSTANCE;
                    // LENGTH_LONG instead of indefinite; a listener given the snackbar is set on
                    // its whole view, and the action gets NoOpClickListener.
                    final Snackbar snackbar = Snackbar.make(parent,
                            parent.getResources().getText(R.string.config_file_exported_successfully), Snackbar.LENGTH_LONG);
                    snackbar.getView().setOnClickListener(new SnackbarCloseListener(snackbar));
                    snackbar.setAction(snackbar.getContext().getText(R.string.open_file), openFileListener);
                    snackbar.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // loading is set to true by MoreNodeInfoFragment when it starts its sensor request and
        // reset by releaseResources, so back first closes that fragment and only finishes the
        // activity when no load is active.
        if (viewModel.loading) {
            moreNodeInfoFragment.get().releaseResources();
        } else {
            this.finishAfterTransition();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // Both dialogs are dismissed before the activity goes away, so no dialog stays bound to a
        // destroyed window.
        resultDialog.dismiss();
        dialog.dismiss();
        navigator = null;
        // Reset so the next created instance runs the stop-sampling request again.
        nodesLoaded = false;
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // 1: drawer locked closed
        binding.drawerLayout.setDrawerLockMode(1);
        // Scrolling is turned off while paused and turned back on in onResume.
        binding.scrollView.setEnableScrolling(false);
        g.g.b.v.a.v(binding.drawerLayout, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a device id, the welcome screen is opened and none of the reloads, unlocking or
        // scroll enabling below happen.
        if (App.deviceId != null) {
            viewModel.loadStatus();
            viewModel.refresh();
            viewModel.loadNodeInfo();
            viewModel.loadRadioConfig();
            // Radio config is also fetched straight from the node on an IO thread and passed to
            // RadioConfigConsumer with the view model, next to the view model's own
            // loadRadioConfig call.
            final MainViewModel model = viewModel;
            model.disposables.add(
                    App.createNodeGenerics()
                            .flatMap(Node::getRadioConfig)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RadioConfigConsumer(model), MainErrorLogConsumer.INSTANCE)
            );
            binding.scrollView.setEnableScrolling(true);
            // 0: drawer unlocked, so a swipe from the start edge opens it
            binding.drawerLayout.setDrawerLockMode(0);
            g.g.b.v.a.v(binding.drawerLayout, true);
            // While firstResumeDone is false and the adapter check is nonzero, the first
            // notification item is removed from the adapter's list and the adapter is told about
            // the change.
            if (!firstResumeDone && nodeListAdapter.a() != 0) {
                final NotificationAdapter adapter = this.nodeListAdapter;
                adapter.items.remove(0);
                adapter.a_4.d(0, 1);
            }
        } else {
            navigator.openWelcomeScreen();
        }
    }
}
