/*
 * Builds the screen for configuring a digital measurand sensor. It first takes the measurand
 * config already selected in the shared SensorSettingsViewModel, or creates a default one with the
 * regular protocol and stores it back as the selection. It then fills the protocol radio buttons
 * and the segment count from that config. User input and view-model updates go to listener and
 * observer objects that each receive this fragment. onCreateView reads the view model that
 * onAttach fetched, so onAttach must run first. showSetupResult fills resultDialog with success or
 * failure text and an accept button.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigMeasurandConfig;
import com.brivano.ls.lib.nodes.dig.DigNode;

import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import app.ui.binding.FragmentDigMeasurandConfigurationBinding;
import app.model.sensor.SensorConfig2;
import app.config.dig.DigMeasurandSensorConfig;
import app.ui.widgets.GenericDialog;
import app.ui.filters.IntRangeInputFilter;
import app.ui.base.BaseFragment;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.DismissClickListener;
import app.sensorsettings.dig.listeners.MeasurandObserver;
import app.sensorsettings.dig.listeners.RegularProtocolCheckListener;
import app.sensorsettings.dig.listeners.LpProtocolCheckListener;
import app.sensorsettings.dig.listeners.ProtocolSetupClickListener;
import app.sensorsettings.dig.listeners.MaxSegmentsObserver;

public class DigMeasurandConfigurationFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Value appended to the success message in the dialog box
     */
    public int currentValue;
    /**
     * Factory for the view models
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Dialog showing the setup result
     */
    public GenericDialog resultDialog;
    /**
     * Config to set up protocol for the Measurand
     */
    public DigMeasurandConfig.MeasurandProtocol measurandProtocol;
    /**
     * sensor config to use in the view
     */
    public DigMeasurandSensorConfig sensorConfig;

    /**
     * Whether the view model already held a measurand config
     */
    public boolean hasExistingConfig;

    /**
     * Binding of the fragment layout
     */
    public FragmentDigMeasurandConfigurationBinding binding;
    /**
     * Associated viewModel
     */
    public SensorSettingsViewModel viewModel;
    /**
     * Host activity
     */
    public FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = g();
        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        Context appContext = appComponent.contextProvider.get();
        // The provider is scoped to the host activity, so every fragment of that activity that
        // asks for SensorSettingsViewModel gets the same instance, and with it the same
        // selectedSensor.
        this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDigMeasurandConfigurationBinding.inflate(inflater, container, false);
        // An existing measurand selection is reused and edited in place; any other kind of
        // selection, or none, is replaced by a new default config.
        if (viewModel.selectedSensor instanceof DigMeasurandSensorConfig) {
            sensorConfig = (DigMeasurandSensorConfig) viewModel.selectedSensor;
            hasExistingConfig = true;
        } else {
            // The default uses the regular protocol and a numeric argument that parses to 0.
            sensorConfig = new DigMeasurandSensorConfig(
                    "ConfigDig",
                    App.resources.getString(R.string.manufacturer_measurand),
                    Integer.parseInt("0"),
                    DigMeasurandConfig.MeasurandProtocol.REGULAR,
                    DigNode.TypeOfSensor.MEASURAND_SAAV, SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL);
            // Storing the new config back makes later reads of selectedSensor see the same object
            // this screen edits.
            viewModel.selectedSensor = sensorConfig;
            hasExistingConfig = false;
        }

        viewModel.setKeepScreenOn(true);
        viewModel.showLoading();
        // Swaps any masking transformation on the segment field for one that shows the input
        // exactly as typed.
        binding.etNumberOfSegments.setTransformationMethod(new PlainTextTransformation());
        resultDialog = new GenericDialog(activity);
        // Segment input is limited to the range 0 to 100. Rejected input is reported through the
        // filter's errorLiveData to MaxSegmentsObserver.
        IntRangeInputFilter intRangeInputFilter = new IntRangeInputFilter("0", "100");
        intRangeInputFilter.errorLiveData.observe(A(), new MaxSegmentsObserver(this));
        binding.etNumberOfSegments.setFilters(new InputFilter[]{intRangeInputFilter});
        if(sensorConfig != null) {
            DigMeasurandConfig.MeasurandProtocol protocol = sensorConfig.protocol;
            // Any protocol other than REGULAR is treated as LP, which also reveals the low-power
            // text and info icon. For example, REGULAR only checks rbRegularProtocol.
            if(protocol == DigMeasurandConfig.MeasurandProtocol.REGULAR){
                measurandProtocol = DigMeasurandConfig.MeasurandProtocol.REGULAR;
                binding.rbRegularProtocol.setChecked(true);
            }else{
                measurandProtocol = DigMeasurandConfig.MeasurandProtocol.LP;
                binding.rbLowPowerProtocol.setChecked(true);
                binding.tvLowPower.setVisibility(View.VISIBLE);
                binding.ivInfo.setVisibility(View.VISIBLE);
            }
            binding.etNumberOfSegments.setText(String.valueOf(sensorConfig.getSegments()));
        }
        // The check listeners are attached after the initial setChecked calls, so restoring the
        // saved protocol does not trigger them.
        binding.rbLowPowerProtocol.setOnCheckedChangeListener(new LpProtocolCheckListener(this));
        binding.rbRegularProtocol.setOnCheckedChangeListener(new RegularProtocolCheckListener(this));
        binding.btnUpdateProtocol.setOnClickListener(new ProtocolSetupClickListener(this));
        // MeasurandObserver receives each value posted to digLiveData while the given lifecycle
        // owner is active.
        viewModel.digLiveData.observe(A(), new MeasurandObserver(this));
        return binding.getRoot();
    }

    /**
     * Shows the input as plain text
     */
    public class PlainTextTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }

    /**
     * Shows the result of the protocol setup in the dialog.
     *
     * @param hasSucceed true if Measurand was set up properly, false otherwise
     */
    public final void showSetupResult(Boolean hasSucceed) {
        // hasSucceed is a boxed Boolean, so a null argument throws on unboxing here.
        if(hasSucceed) {
            resultDialog.setTitleRes(R.string.setup_success);
            String successMessage = t()
                    .getString(R.string.protocol_configured_successfully);
            // currentValue is appended after a space. For example, a value of 5 gives the success
            // text followed by " 5".
            resultDialog.setDescriptionText(successMessage + " " + currentValue);
        }else{
            resultDialog.setTitleRes(R.string.setup_failed);
            resultDialog.setDescriptionRes(R.string.protocol_configuration_failed);
        }
        // The progress bar is hidden and the dialog is made non-cancelable, so only the accept
        // button, handled by DismissClickListener, closes it.
        resultDialog.binding.pbLoading.setVisibility(View.GONE);
        resultDialog.setCancelable(false);
        resultDialog.setPositiveButtonVisible(true);
        resultDialog.setPositiveButton(R.string.accept, new DismissClickListener(this));
    }

}
