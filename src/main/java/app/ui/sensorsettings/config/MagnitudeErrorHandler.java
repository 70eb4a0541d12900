/*
 * Error consumer for the magnitude-data request. It publishes UNABLE_TO_GET_MAGNITUDE_DATA, sets
 * customCommandLiveData to false and logs the throwable.
 */
package app.ui.sensorsettings.config;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class MagnitudeErrorHandler implements Consumer {
    public final SensorSettingsViewModel viewModel;

    public MagnitudeErrorHandler(SensorSettingsViewModel sensorSettingsViewModel) {
        this.viewModel = sensorSettingsViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        sensorSettingsViewModel.errorLiveData.setValue(SensorSettingsViewModel.ConfigError.UNABLE_TO_GET_MAGNITUDE_DATA);
        // This sets the same false value that ChannelListBuilder sets on success, so the flag is
        // cleared on both outcomes.
        sensorSettingsViewModel.customCommandLiveData.setValue(Boolean.FALSE);
        Timber.e(th);
    }
}
