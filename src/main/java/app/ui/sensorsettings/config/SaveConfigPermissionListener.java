/*
 * Dexter permission callback that appends text to the sensor config file once permission is
 * granted. On grant it calls SensorSettingsViewModel.saveConfigToFile with the stored view model
 * and text, and logs any IOException instead of rethrowing it. A denial is only logged, and when a
 * rationale is due the request simply continues without showing one.
 */
package app.ui.sensorsettings.config;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.IOException;

import timber.log.Timber;

public class SaveConfigPermissionListener implements PermissionListener {

    /**
     * Written to the file as its content; the file name itself comes from a string resource.
     */
    public final String configName;
    public final SensorSettingsViewModel viewModel;

    public SaveConfigPermissionListener(SensorSettingsViewModel sensorSettingsViewModel, String configName) {
        this.viewModel = sensorSettingsViewModel;
        this.configName = configName;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        try {
            SensorSettingsViewModel.saveConfigToFile(viewModel, configName);
        } catch (IOException exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Timber.e("Permission denied!", new Object[]{});
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
