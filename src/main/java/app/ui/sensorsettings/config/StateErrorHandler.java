/*
 * General error consumer whose ConfigError is fixed at construction. One class can therefore serve
 * every stream that needs only to publish an error and log the throwable.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class StateErrorHandler implements Consumer {
    public final SensorSettingsViewModel viewModel;
    public final SensorSettingsViewModel.ConfigError configError;

    public StateErrorHandler(SensorSettingsViewModel sensorSettingsViewModel, SensorSettingsViewModel.ConfigError configError) {
        this.viewModel = sensorSettingsViewModel;
        this.configError = configError;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        // A null configError given at construction would be published to errorLiveData as null,
        // and ErrorStateObserver calls ordinal() on each value it receives.
        sensorSettingsViewModel.errorLiveData.setValue(this.configError);
        Timber.e((Throwable) obj);
    }
}
