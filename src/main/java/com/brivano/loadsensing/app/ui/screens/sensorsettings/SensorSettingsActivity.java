package com.brivano.loadsensing.app.ui.screens.sensorsettings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;
import com.brivano.ls.lib.models.gmm.GenericModbusCfgsManager;
import com.brivano.ls.lib.nodes.NodeGenerics;

import app.config.misc.FloatPair;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.binding.SensorSettingsBindingImpl;
import app.ui.filters.SingleEvent;
import app.ui.sensorsettings.config.ApplySettingsClickListener;
import app.ui.sensorsettings.config.CancelClickListener;
import app.ui.sensorsettings.config.ConfigErrorHandler;
import app.ui.sensorsettings.config.ErrorStateObserver;
import app.ui.sensorsettings.config.SampleClickListener;
import app.ui.sensorsettings.config.SensorConfigSaveConsumer;
import app.ui.sensorsettings.config.SensorSettingsStateObserver2;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.ui.sensorsettings.config.SettingsClickListener;
import app.ui.sensorsettings.config.SettingsDismissListener4;
import app.ui.sensorsettings.config.SettingsErrorRetryListener;
import app.ui.sensorsettings.config.TakeSampleVisibilityObserver;
import app.ui.sensorsettings.config.VwSensorClickListener;
import app.ui.widgets.GenericDialog;

import f.b.c.h_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Hosts the sensor settings screens (request 108). The screen state of SensorSettingsViewModel
 * decides which fragment is shown; results are RESULT_OK when the settings were written and
 * RESULT_CANCELED (or the code given to closeWithCode) otherwise.
 */
public class SensorSettingsActivity extends h_2 implements TakeSamplePerformingFragment.SampleResultListener {

    public static final int REQUEST_CODE = 108;

    public ViewModelFactory viewModelFactory;
    public SensorSettingsViewModel viewModel;
    public SensorSettingsBindingImpl binding;
    public AppNavigator navigator;
    public GenericDialog dialog;
    public Context context;

    /**
     * The state shown before the one being handled; the state observer compares against it.
     */
    public SensorSettingsViewModel.ScreenState currentState;
    public TakeSamplePerformingFragment takeSampleFragment;
    public TakeSamplePerformingFragment performingFragment;
    public GenericModbusCfgsManager modbusConfigStore;
    public String sampleId;
    public String sensorName;
    public int resultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.navigator = new AppNavigator(this, q());
        this.context = this;
        this.dialog = new GenericDialog(this);
        this.modbusConfigStore = GenericModbusCfgsManager.getInstance();

        binding = (SensorSettingsBindingImpl) ViewDataBinding.h(getLayoutInflater(), R.layout.activity_sensor_settings, null,
                false, null);
        viewModelFactory = ((AppComponent) ((App) getApplication()).appComponent).viewModelFactory();
        // Scoped to this activity, so every settings fragment shares this view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SensorSettingsViewModel.class);

        setContentView(binding.f_4);
        binding.setViewModel(viewModel);
        binding.r(this);

        // The binding shows apply once the list is loaded, accept while the edited channel is
        // valid, test sample while it is enabled and next once a DIG manufacturer is picked; next
        // gets its listener from the binding itself.
        binding.buttonOne.setOnClickListener(new CancelClickListener(this));
        binding.mbuttonThreeHint.setOnClickListener(new ApplySettingsClickListener(this));
        binding.mbuttonOneRefresh.setOnClickListener(new SettingsClickListener(this));
        binding.mbuttonFourSampleStandardResolution.setOnClickListener(new SampleClickListener(this));
        binding.buttonSix.setOnClickListener(new VwSensorClickListener(this));

        // From the setup wizard the close bar leaves the wizard (-4).
        boolean fromSetupWizard = getIntent().getBooleanExtra("KEY_IS_FROM_SETUP_WIZARD", false);
        binding.mheader.f_4.setVisibility(fromSetupWizard ? View.VISIBLE : View.GONE);
        binding.mheader.tvToolbarCloseButtonTitle.setText(R.string.setup_wizard);
        binding.mheader.llcToolbarButton.setOnClickListener(new SettingsErrorRetryListener(this));

        viewModel.errorLiveData.observe(this, new ErrorStateObserver(this));
        // The sample card follows the edited channel's enabled state.
        viewModel.showResetLiveData.observe(this, new TakeSampleVisibilityObserver(this));

        // The node's current config is read once; the state observer then shows the first screen.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMap(NodeGenerics::getSensorConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SensorConfigSaveConsumer(viewModel), new ConfigErrorHandler(viewModel)));
        viewModel.screenState.observe(this, new SensorSettingsStateObserver2(this));
    }

    /**
     * Shows the error dialog; with cancelable a Cancel button that only closes the dialog is shown
     * beside OK.
     */
    public final void showErrorDialog(int titleId, int descriptionId, View.OnClickListener listener, boolean cancelable) {
        dialog.setTitleRes(titleId);
        dialog.setDescriptionRes(descriptionId);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButtonVisible(cancelable);
        if (cancelable) {
            dialog.setNegativeButton(R.string.cancel, new SettingsDismissListener4(this));
        }
        dialog.setPositiveButton(R.string.ok, listener);
        dialog.show();
    }

    /**
     * Shows and enables the bottom buttons of a screen: apply, accept, cancel, test sample, the
     * advanced settings' sample, next. The binding then shows or hides apply, accept, test sample
     * and next as its LiveData change.
     */
    public final void updateButtons(boolean apply, boolean accept, boolean cancel, boolean sample, boolean advancedSample, boolean next) {
        showButton(binding.mbuttonThreeHint, apply);
        showButton(binding.mbuttonOneRefresh, accept);
        showButton(binding.buttonOne, cancel);
        showButton(binding.mbuttonFourSampleStandardResolution, sample);
        showButton(binding.buttonSix, advancedSample);
        showButton(binding.mbuttonTwoMore, next);
    }

    private static void showButton(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Titles the back toolbar; its button runs the given listener.
     */
    public final void setupToolbar(String title, View.OnClickListener backListener) {
        binding.mtoolbar.titleText.setText(title);
        binding.mtoolbar.mainLayout.setOnClickListener(backListener);
    }

    /**
     * Applies the edits of the screen shown; with forSample a sample is taken afterwards.
     */
    public final void commitChanges(boolean forSample) {
        if (forSample) {
            sampleId = sensorName;
        }
        if (currentState == SensorSettingsViewModel.ScreenState.ADVANCED_CONFIGURATION) {
            viewModel.applyAdvancedConfig(forSample);
        } else {
            viewModel.applyConfig(forSample);
        }
    }

    public final void closeWithCode(int code) {
        dialog.dismiss();
        viewModel.disposables.clear();
        navigator.finishWithCode(code);
    }

    public final void setDialogVisible(boolean visible) {
        if (visible) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * The sampled value of the configured axis becomes both alarm reference values.
     */
    @Override
    public void onResultReady(String result) {
        float value = Float.parseFloat(result);
        viewModel.digCommandLiveData.setValue(new SingleEvent<>(new FloatPair(value, value)));
    }

    @Override
    public void onDestroy() {
        // Dismissed first so the dialog's window does not leak.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
