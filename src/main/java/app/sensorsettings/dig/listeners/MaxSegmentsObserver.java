/*
 * Acts on the segment-count validation result. When it is invalid, a maximum-value error is shown
 * on the input. When it is valid, the typed count is copied into the sensor configuration.
 */
package app.sensorsettings.dig.listeners;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;
import app.config.dig.DigMeasurandSensorConfig;

public final class MaxSegmentsObserver implements Observer {
    public final DigMeasurandConfigurationFragment fragment;

    public MaxSegmentsObserver(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onChanged(Object obj) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        Boolean bool = (Boolean) obj;
        if (!bool) {
            thiz.binding.etNumberOfSegments.setError(thiz.t().getString(R.string.max_segments_value));
            return;
        }
        DigMeasurandSensorConfig measurandConfig = thiz.sensorConfig;
        // Without a configuration yet, a valid value is simply not stored.
        if (measurandConfig != null) {
            // parseInt needs plain whole-number text: "12" stores 12, and other text throws
            // NumberFormatException.
            measurandConfig.numOfSegments = Integer.parseInt(thiz.binding.etNumberOfSegments.getText().toString());
        }
    }
}
