/*
 * Error consumer for the custom-command request. It publishes UNABLE_TO_GET_CUSTOM_COMMAND, sets
 * digLiveData to null and logs the throwable.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class CustomCommandErrorHandler implements Consumer {
    public final SensorSettingsViewModel viewModel;

    public CustomCommandErrorHandler(SensorSettingsViewModel sensorSettingsViewModel) {
        this.viewModel = sensorSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        sensorSettingsViewModel.errorLiveData.setValue(SensorSettingsViewModel.ConfigError.UNABLE_TO_GET_CUSTOM_COMMAND);
        // The null value makes observers of digLiveData see an empty result rather than the
        // previous one.
        sensorSettingsViewModel.digLiveData.setValue(null);
        Timber.e(th);
    }
}
