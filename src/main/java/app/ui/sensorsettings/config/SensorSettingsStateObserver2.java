/*
 * Reconfigures the sensor settings activity for each new ScreenState. Each state sets which
 * fragment fills each container, which views are visible, the toolbar title and listener, the six
 * button flags, and the stored activity.currentState. Several branches read currentState before
 * overwriting it, so the previous state picks the navigation direction and whether a new sample
 * fragment is built. The apply, reset and sampling-apply branches hand work to the view model,
 * which starts an Rx write chain on the io scheduler. FINISH and CANCEL clear the view model's
 * subscriptions and close the activity with a result.
 */
package app.ui.sensorsettings.config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWAdvancedSettingsFragment;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;
import com.brivano.ls.lib.nodes.dig.DigNode;

import app.core.di.AppNavigator;
import app.model.sensor.NamedSensorConfig;
import app.nodes.NodeTypeConfig;
import app.sensor.config.mapping.SensorConfigHandler;

import f.q.o_2;
import g.g.b.v.a;

import java.io.InputStream;

/**
 * Updates the sensor settings screen whenever the screen state changes.
 */
public final class SensorSettingsStateObserver2 implements o_2 {
    public final SensorSettingsActivity activity;

    public SensorSettingsStateObserver2(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * The state arrives as an untyped Object; a value that is not a ScreenState fails the cast
     * with ClassCastException.
     */
    @Override
    public final void c(Object arg) {
        SensorSettingsActivity activity = this.activity;
        SensorSettingsViewModel.ScreenState state = (SensorSettingsViewModel.ScreenState) arg;
        a.F(activity);
        // A null state throws NullPointerException at this switch. DIG_CUSTOM_COMMAND has no
        // branch and falls to default, changing nothing.
        switch (state) {
            case FINISH: {
                // Disposes every subscription still running in the view model, so none of their
                // results arrive after the activity finishes.
                activity.viewModel.disposables.clear();
                AppNavigator navigator = activity.navigator;
                Intent intent = new Intent();
                // The caller sees the settings flow as completed.
                navigator.activity.setResult(Activity.RESULT_OK, intent);
                navigator.activity.finish();
                break;
            }
            case CANCEL: {
                activity.viewModel.disposables.clear();
                AppNavigator navigator = activity.navigator;
                // Uses whatever code was stored earlier, for example 0 from CancelClickListener,
                // rather than a fixed cancel result.
                int resultCode = activity.resultCode;
                Intent intent = new Intent();
                navigator.activity.setResult(resultCode, intent);
                navigator.activity.finish();
                break;
            }
            case SENSOR_SETTINGS:
                // Hides the second card so that only the general settings scroll view is shown.
                activity.binding.cardTwo.setVisibility(View.GONE);
                activity.binding.scrollView.setVisibility(View.VISIBLE);
                // Coming back from a single-sensor configuration uses the backward replacement;
                // any other previous state uses the forward one.
                if (activity.currentState == SensorSettingsViewModel.ScreenState.SENSOR_CONFIGURATION) {
                    activity.navigator.replaceFragmentBackward(new SensorSettingsFragment(), R.id.fcv_sensor_settings);
                } else {
                    activity.navigator.replaceFragmentForward(new SensorSettingsFragment(), R.id.fcv_sensor_settings);
                }
                // Removes whatever fragment occupies the sample container, so a finished sampling
                // view does not remain on the settings screen.
                activity.navigator.removeFragment(R.id.fcv_take_sample);
                activity.setupToolbar(activity.context.getString(R.string.sensor_settings),
                        new SettingsResetListener(activity));
                activity.binding.mtoolbar.f_4.setVisibility(View.VISIBLE);
                activity.updateButtons(true, false, true, false, false, false);
                // currentState is stored only after navigation, because the direction check above
                // needed the previous value.
                activity.currentState = state;
                break;
            case TAKING_A_SAMPLE: {
                // A new sample fragment is created only when sampling starts from a sensor or DIG
                // sensor configuration screen. Otherwise the fragment already held in
                // takeSampleFragment is shown again. This branch leaves currentState unchanged, so
                // a later state still sees the screen that sampling started from.
                SensorSettingsViewModel.ScreenState currentState = activity.currentState;
                if (currentState == SensorSettingsViewModel.ScreenState.SENSOR_CONFIGURATION
                        || currentState == SensorSettingsViewModel.ScreenState.DIG_SENSOR_CONFIGURATION) {
                    activity.takeSampleFragment = new TakeSamplePerformingFragment();
                }
                activity.navigator.replaceFragmentForward(activity.takeSampleFragment, R.id.fcv_take_sample);
                break;
            }
            case ADVANCED_CONFIGURATION:
                activity.takeSampleFragment = null;
                activity.navigator.replaceFragmentForward(new VWAdvancedSettingsFragment(), R.id.fcv_sensor_settings);
                activity.setupToolbar(activity.context.getString(R.string.advanced_settings),
                        new SettingsCancelSampleListener(activity));
                activity.binding.mtoolbar.f_4.setVisibility(View.VISIBLE);
                activity.updateButtons(false, true, false, false, true, false);
                activity.currentState = state;
                break;
            case SENSOR_CONFIGURATION: {
                activity.takeSampleFragment = null;
                SensorSettingsViewModel viewModel = activity.viewModel;
                // The cast assumes the selection is a NamedSensorConfig in this state. Its name
                // becomes both the toolbar title and activity.sensorName.
                NamedSensorConfig selectedSensor = (NamedSensorConfig) viewModel.selectedSensor;
                AppNavigator navigator = activity.navigator;
                // getForType may return null, and a config may have no fragment factory; in either
                // case the generic SensorSettingsFragment is used.
                NodeTypeConfig nodeTypeConfig = NodeTypeConfig.getForType(viewModel.nodeType);
                NodeTypeConfig.FragmentSupplier fragmentFactory;
                Fragment fragment;
                // Node types may provide their own configuration screen
                if (nodeTypeConfig != null && (fragmentFactory = nodeTypeConfig.fragmentFactory) != null) {
                    fragment = fragmentFactory.create();
                } else {
                    fragment = new SensorSettingsFragment();
                }
                navigator.replaceFragmentForward(fragment, R.id.fcv_sensor_settings);
                activity.setupToolbar(selectedSensor.name, new SettingsClickListener(activity));
                activity.binding.mtoolbar.f_4.setVisibility(View.VISIBLE);
                activity.updateButtons(false, true, false, true, false, false);
                activity.currentState = state;
                activity.sensorName = selectedSensor.name;
                break;
            }
            case APPLY_SETTINGS: {
                SensorSettingsViewModel viewModel = activity.viewModel;
                // Both flags are set before saveConfig starts the asynchronous write. Applying
                // without sampling is marked here; TAKING_A_SAMPLE_APPLYING_SETTINGS sets both
                // flags to true.
                viewModel.applyingSettings = true;
                viewModel.takingSample = false;
                viewModel.saveConfig();
                activity.updateButtons(false, false, false, false, false, false);
                activity.currentState = state;
                break;
            }
            case RESET_SETTINGS: {
                // Running writes are disposed before the reset write is queued, so an earlier save
                // cannot complete after the reset starts.
                activity.viewModel.disposables.clear();
                SensorSettingsViewModel viewModel = activity.viewModel;
                viewModel.takingSample = false;
                viewModel.applyingSettings = false;
                SensorConfigHandler converter = viewModel.converter;
                // A reset writes converter.baseConfig back and reports UNABLE_TO_RESET_SETTINGS on
                // failure. Without a converter only an error is logged, yet the screen still hides
                // the scroll view and records RESET_SETTINGS.
                if (converter != null) {
                    viewModel.writeConfig(converter.baseConfig, SensorSettingsViewModel.ConfigError.UNABLE_TO_RESET_SETTINGS);
                } else {
                    timber.log.Timber.e("Node " + viewModel.nodeType.toString() + " does not have a converter", new Object[0]);
                }
                activity.binding.scrollView.setVisibility(View.GONE);
                activity.updateButtons(false, false, false, false, false, false);
                activity.currentState = state;
                break;
            }
            // Unlike APPLY_SETTINGS, this branch neither updates the buttons nor changes
            // currentState, so the screen that requested sampling stays the recorded state.
            case TAKING_A_SAMPLE_APPLYING_SETTINGS: {
                SensorSettingsViewModel viewModel = activity.viewModel;
                viewModel.applyingSettings = true;
                viewModel.takingSample = true;
                viewModel.saveConfig();
                break;
            }
            case DIG_SENSOR_SETTINGS:
                activity.binding.scrollView.setVisibility(View.VISIBLE);
                activity.binding.cardTwo.setVisibility(View.VISIBLE);
                // Uses the backward replacement when leaving a DIG sensor configuration and the
                // forward one otherwise, mirroring the SENSOR_SETTINGS branch.
                if (activity.currentState == SensorSettingsViewModel.ScreenState.DIG_SENSOR_CONFIGURATION) {
                    activity.navigator.replaceFragmentBackward(new DigManufacturersListFragment(), R.id.fcv_dig_sensor_settings);
                } else {
                    activity.navigator.replaceFragmentForward(new DigManufacturersListFragment(), R.id.fcv_dig_sensor_settings);
                }
                activity.navigator.removeFragment(R.id.fcv_take_sample);
                // Generic Modbus configurations are loaded once from the bundled resource
                if (!activity.modbusConfigStore.hasConfigs()) {
                    SensorSettingsViewModel viewModel = activity.viewModel;
                    InputStream stream = viewModel.context.getResources().openRawResource(R.raw.generic_modbus_configs);
                    // The stream is read on the io scheduler and results are delivered on the main
                    // thread. The subscription sits in the view model's composite, so FINISH,
                    // CANCEL or RESET_SETTINGS dispose it if it is still running.
                    viewModel.disposables.add(DigNode.loadGenericModbusConfigs(stream)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(JsonConfigsLoadedAction.INSTANCE, JsonConfigsErrorLogger.INSTANCE));
                }
                // Through the view model this posts false to showResetLiveData.
                activity.viewModel.setKeepScreenOn(false);
                activity.setupToolbar(activity.context.getString(R.string.sensor_manufacturer),
                        new SettingsRetryListener(activity));
                activity.binding.mtoolbar.f_4.setVisibility(View.VISIBLE);
                activity.updateButtons(false, false, true, false, false, true);
                activity.currentState = state;
                break;
            case DIG_SENSOR_CONFIGURATION:
                // This branch replaces no fragment; it only adjusts visibility, the toolbar and
                // the buttons over whatever the DIG container already shows.
                activity.takeSampleFragment = null;
                activity.binding.cardTwo.setVisibility(View.GONE);
                activity.binding.mtoolbar.f_4.setVisibility(View.VISIBLE);
                activity.setupToolbar(activity.context.getString(R.string.sensor_settings),
                        new SampleStopClickListener(activity));
                activity.updateButtons(true, false, false, true, false, false);
                activity.currentState = state;
                break;
            default:
                break;
        }
    }
}
