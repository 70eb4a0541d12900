/*
 * Completion action that turns the captured SensorConfig into JSON for the current device id. It
 * then asks Dexter to check the WRITE_EXTERNAL_STORAGE permission, with a
 * SaveConfigPermissionListener that receives the view model and that JSON string.
 */
package app.ui.sensorsettings.config;

import com.karumi.dexter.Dexter;
import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.SensorConfig;

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

public final class StoragePermissionAction implements Action {
    public final SensorSettingsViewModel viewModel;
    public final SensorConfig sensorConfig;

    public StoragePermissionAction(SensorSettingsViewModel sensorSettingsViewModel, SensorConfig sensorConfig) {
        this.viewModel = sensorSettingsViewModel;
        this.sensorConfig = sensorConfig;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        SensorSettingsViewModel sensorSettingsViewModel = this.viewModel;
        SensorConfig sensorConfig = this.sensorConfig;
        Objects.requireNonNull(sensorSettingsViewModel);
        // The JSON is built before the permission check, so the listener gets the string as it was
        // when this action ran.
        String json = sensorConfig.toJson(App.deviceId);
        // Dexter runs the check on the view model's context, and check() must be called or the
        // listener is never invoked.
        Dexter.withContext(sensorSettingsViewModel.context).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new SaveConfigPermissionListener(sensorSettingsViewModel, json))
                .check();
    }
}
