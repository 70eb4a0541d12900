/*
 * When the observed flag is true, opens the configuration screen for the manufacturer picked in
 * the list. It copies sensorConfig into viewModel.selectedSensor if one is set, and puts the
 * manufacturer's group into the arguments of a new DigConfigurationFragment. It then sets the
 * screen state and navigates forward. A false value does nothing; a null value throws on unboxing.
 */
package app.sensorsettings.dig.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;

import app.ui.sensorsettings.config.SensorSettingsViewModel;

public final class ManufacturerSelectedObserver implements Observer<Boolean> {
    public final DigManufacturersListFragment fragment;
    public ManufacturerSelectedObserver(DigManufacturersListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(Boolean isValidConfig) {
        if (isValidConfig) {
            // The adapter's selectedPosition indexes manufacturerNames. The name is lowercased for
            // the manufacturerGroups lookup, so a name such as "Abc" is looked up as "abc".
            String key = fragment.manufacturerNames.get(fragment.manufacturerAdapter.selectedPosition);

            if (fragment.sensorConfig != null) {
                fragment.viewModel.selectedSensor = fragment.sensorConfig.copy();
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("manufacturerView", fragment.manufacturerGroups.get(key.toLowerCase()));

            Fragment fragment2 = new DigConfigurationFragment();
            fragment2.setArguments(bundle);
            fragment.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.DIG_SENSOR_CONFIGURATION);
            fragment.appNavigator.replaceFragmentForward(fragment2, R.id.fcv_dig_sensor_settings);
            // The pick is taken: a list shown again waits for the next one.
            fragment.viewModel.showAdvancedLiveData.setValue(false);
        }
    }
}
