/*
 * Shows a single switch that turns sampling on or off for an MDT digital sensor. onAttach takes
 * the activity-scoped SensorSettingsViewModel. onCreateView checks three child views, then adopts
 * the view model's selectedSensor when it is a DigMdtConfig2, or else creates a default one and
 * stores it back. It then sets the switch from samplingEnabled and hands later toggles to
 * MdtCheckedListener.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;

import f.n.b.FragmentActivity;
import f.q.Factory;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.ViewModelStoreOwner;

import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.SwitchRootBinding;
import app.model.sensor.SensorConfig2;
import app.config.dig.DigMdtConfig2;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.MdtCheckedListener;
import app.ui.base.BaseFragment;

import java.util.Objects;

public class DigMdtConfigurationFragment extends BaseFragment {

    // Fragment binding
    public SwitchRootBinding binding;

    // Activity references
    public FragmentActivity hostActivity;

    // View model references
    public ViewModelFactory viewModelFactory;
    /**
     * Obtained with the host activity as store owner, so it is the same instance the manufacturers
     * list uses, and a selectedSensor set there is read here.
     */
    public SensorSettingsViewModel viewModel;

    /**
     * After onCreateView, this field and viewModel.selectedSensor refer to the same object,
     * whether that object was adopted or newly created.
     */
    public DigMdtConfig2 mdtConfig;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Get hold of host activity for context references
        hostActivity = g();
        // Get the app component
        AppComponent injector = (AppComponent) ((App) hostActivity.getApplication()).appComponent;
        // Provide view model factory
        viewModelFactory = injector.viewModelFactory();
        // Provide app context
        Context appContext = injector.contextProvider.get();

        //Retrieve the viewmodel: reuse the stored one or create it through the factory
        viewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(SensorSettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the view and bind its children
        View view = inflater.inflate(R.layout.fragment_dig_mdt_configuration, container, false);
        // Id of the child view reported when it is missing
        int missingId = R.id.linearEnabled;
        LinearLayoutCompat linearEnabled = view.findViewById(R.id.linearEnabled);
        if (linearEnabled != null) {
            // Each passing check advances missingId to the next view, so when the chain stops it
            // names the first one missing; for example, with linearEnabled and swEnabled found but
            // no viewSeparator, it ends as R.id.viewSeparator.
            missingId = R.id.swEnabled;
            SwitchMaterial swEnabled = view.findViewById(R.id.swEnabled);
            if (swEnabled != null) {
                missingId = R.id.viewSeparator;
                View viewSeparator = view.findViewById(R.id.viewSeparator);
                if (viewSeparator != null) {
                    // The layout's root must be a ConstraintLayout or the cast throws.
                    binding = new SwitchRootBinding((ConstraintLayout) view, linearEnabled, swEnabled, viewSeparator);

                    // Gets config retrieved in manufacturers list
                    if (viewModel.selectedSensor instanceof DigMdtConfig2) {
                        // instanceof is false for null, so a null selection also falls through to
                        // the default config below.
                        mdtConfig = (DigMdtConfig2) viewModel.selectedSensor;
                    } else {
                        mdtConfig = new DigMdtConfig2(
                                "ConfigDig",
                                App.resources.getString(R.string.manufacturer_mdt),
                                true,
                                DigNode.TypeOfSensor.MDT,
                                SensorConfig2.SensorConfigType.SENSOR_CONFIG_DIGITAL
                        );
                        // Storing the default back makes the view model and this fragment share
                        // one config object.
                        viewModel.selectedSensor = mdtConfig;
                    }

                    // Set UI
                    if (!viewModel.showResetLiveData.getValue()) {
                        // Disable screen lock
                        viewModel.setKeepScreenOn(true);
                    }
                    if (!viewModel.applyingLiveData.getValue())
                        viewModel.showLoading();

                    // Start with the config values and register on toggle change.
                    binding.toggle.setChecked(mdtConfig.samplingEnabled);
                    // The switch is set before the listener is attached, so loading the stored
                    // value does not fire MdtCheckedListener as if the user had toggled it.
                    binding.toggle.setOnCheckedChangeListener(new MdtCheckedListener(this));

                    return binding.rootView;
                }
            }
        }
        // Reached only when a required child is absent; missingId holds that child's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
