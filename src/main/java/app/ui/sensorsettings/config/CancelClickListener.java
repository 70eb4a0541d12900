/*
 * Click handler that cancels the settings flow: it closes the dialog, stores result code 0 and
 * switches the state to CANCEL.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public CancelClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        // 0 is Activity.RESULT_CANCELED, and the observer's CANCEL branch passes this field to
        // setResult before finishing.
        activity.resultCode = 0;
        activity.viewModel.screenState.setValue(SensorSettingsViewModel.ScreenState.CANCEL);
    }
}
