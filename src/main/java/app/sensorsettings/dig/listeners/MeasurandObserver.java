package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;

import app.dig.message.DigSensorStatusMessage;
import p.a.a;

/**
 * Handles a measurand setup reply. Null closes the dialog; otherwise the result is shown and
 * logged.
 */
public final class MeasurandObserver implements Observer<DigSensorStatusMessage> {
    public final DigMeasurandConfigurationFragment fragment;
    public MeasurandObserver(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onChanged(DigSensorStatusMessage sensorStatus) {
        if(sensorStatus != null) {
            // Only a successful reply carrying a second value overwrites the current value, the
            // config and the input text.
            if (sensorStatus.success && sensorStatus.secondValue != null) {
                Integer newMeasurandValue = sensorStatus.secondValue;
                fragment.currentValue = newMeasurandValue;
                fragment.sensorConfig.measurand = newMeasurandValue;
                fragment.binding.measurandInput.setText(String.valueOf(newMeasurandValue));
            }

            fragment.showSetupResult(sensorStatus.success);

            final String message = DigSensorStatusMessage.MeasurandResultCode.fromCode(sensorStatus.status).message;
            final Object[] args = {};
            a.d.c(message, args);
        }
        else {
            fragment.resultDialog.dismiss();
        }
    }
}
