/*
 * Handles a sensor's reply to a segment-count setup. On success, the reply's second value becomes
 * the fragment's current value, the config's segment count and the input text. In every non-null
 * case the result is shown and the status message is logged. A null reply dismisses the result
 * dialog instead.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;

import app.dig.message.DigSensorStatusMessage;
import timber.log.Timber;

public final class MeasurandObserver implements Observer<DigSensorStatusMessage> {
    public final DigMeasurandConfigurationFragment fragment;
    public MeasurandObserver(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(DigSensorStatusMessage sensorStatus) {
        if(sensorStatus != null) {
            if (sensorStatus.success) {
                Integer newMeasurandValue = sensorStatus.secondValue;
                fragment.currentValue = newMeasurandValue;
                fragment.sensorConfig.numOfSegments = newMeasurandValue;
                fragment.binding.etNumberOfSegments.setText(String.valueOf(newMeasurandValue));
            }

            fragment.showSetupResult(sensorStatus.success);

            // fromCode turns the numeric status into a result code. Its message is passed to
            // Timber as a format string with no arguments.
            final String message = DigSensorStatusMessage.MeasurandResultCode.fromCode(sensorStatus.status).message;
            final Object[] args = {};
            Timber.e(message, args);
        }
        else {
            fragment.resultDialog.dismiss();
        }
    }
}
