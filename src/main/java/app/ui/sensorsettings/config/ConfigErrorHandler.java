/*
 * Error consumer that sets UNABLE_TO_GET_CONFIG on the view model's errorLiveData and then logs
 * the throwable with Timber.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ConfigErrorHandler implements Consumer {
    public final SensorSettingsViewModel viewModel;

    public ConfigErrorHandler(SensorSettingsViewModel sensorSettingsViewModel) {
        this.viewModel = sensorSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        // The error is published before logging, so the screen reacts even if logging fails.
        sensorSettingsViewModel.errorLiveData.setValue(SensorSettingsViewModel.ConfigError.UNABLE_TO_GET_CONFIG);
        Timber.e((Throwable) obj);
    }
}
