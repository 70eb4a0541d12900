/*
 * Maps each ConfigError value published by the view model to an error dialog on the sensor
 * settings activity. Each case passes a title string, an explanation string, a click listener that
 * gets the activity, and a flag that is true only for cases 1 and 5. Cases 2 and 3 first move the
 * screen back to SENSOR_SETTINGS. Ordinals outside 0 to 9 show nothing.
 */
package app.ui.sensorsettings.config;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

import java.util.Objects;

public final class ErrorStateObserver implements Observer {
    public final SensorSettingsActivity activity;

    public ErrorStateObserver(SensorSettingsActivity sensorSettingsActivity) {
        this.activity = sensorSettingsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SensorSettingsActivity sensorSettingsActivity = this.activity;
        SensorSettingsViewModel.ConfigError configError = (SensorSettingsViewModel.ConfigError) obj;
        // The checks run in this order, so a null activity throws here. A null error value would
        // throw on ordinal() just below.
        Objects.requireNonNull(sensorSettingsActivity);
        // Cases follow the declaration order of ConfigError.
        switch (configError.ordinal()) {
            case 0:
                sensorSettingsActivity.showErrorDialog(R.string.unable_to_get_config, R.string.unable_to_get_config_explanation, new CancelClickListener(sensorSettingsActivity), false);
                return;
            case 1:
                // The dialog's listener also sets the screen state to SENSOR_SETTINGS, and it does
                // so only when the user clicks.
                sensorSettingsActivity.showErrorDialog(R.string.invalid_configuration, R.string.invalid_configuration_reset_explanation, new SensorSettingsTabListener(sensorSettingsActivity), true);
                return;
            case 2:
                // The state changes before the dialog opens, so the screen is already on the
                // settings view when the dialog appears. Cases 2 and 3 share this step.
                sensorSettingsActivity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.SENSOR_SETTINGS);
                sensorSettingsActivity.showErrorDialog(R.string.error_sensor_settings_applying, R.string.sensor_settings_applying_error, new SettingsDismissListener(sensorSettingsActivity), false);
                return;
            case 3:
                sensorSettingsActivity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.SENSOR_SETTINGS);
                sensorSettingsActivity.showErrorDialog(R.string.unable_to_reset_settings, R.string.unable_to_reset_settings_explanation, new DismissClickListener(sensorSettingsActivity), false);
                return;
            case 4:
                // Both case 1 and case 4 use the invalid_configuration title and differ only in
                // the explanation, the listener and the flag.
                sensorSettingsActivity.showErrorDialog(R.string.invalid_configuration, R.string.invalid_configuration_not_applied_explanation, new DialogDismissListener(sensorSettingsActivity), false);
                return;
            case 5:
                sensorSettingsActivity.showErrorDialog(R.string.invalid_advanced_configuration, R.string.invalid_advanced_configuration_reset_explanation, new SensorSettingsClickListener(sensorSettingsActivity), true);
                return;
            case 6:
                sensorSettingsActivity.showErrorDialog(R.string.invalid_advanced_configuration, R.string.invalid_advanced_configuration_not_applied_explanation, new SettingsDismissListener2(sensorSettingsActivity), false);
                return;
            case 7:
                // The listener for this case, DismissDialogClickListener, is not the same class as
                // the dismiss listeners used by cases 8 and 9.
                sensorSettingsActivity.showErrorDialog(R.string.unable_to_save_setting_for_taking_sample, R.string.unable_to_save_setting_for_taking_sample_explanation, new DismissDialogClickListener(sensorSettingsActivity), false);
                return;
            case 8:
                // MagnitudeDismissListener only dismisses the dialog, so the screen state is left
                // unchanged.
                sensorSettingsActivity.showErrorDialog(R.string.error_getting_magnitude_data_title, R.string.error_getting_magnitude_data_explanation, new MagnitudeDismissListener(sensorSettingsActivity), false);
                return;
            case 9:
                // The explanation text here is the generic try_again string rather than a specific
                // explanation.
                sensorSettingsActivity.showErrorDialog(R.string.error_getting_custom_command_title, R.string.try_again, new SettingsDismissListener3(sensorSettingsActivity), false);
                return;
            default:
                return;
        }
    }
}
