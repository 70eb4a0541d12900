/*
 * Keeps the Geoflex depth setting in step with a switch. Turning it off stores 0 and hides the
 * input layout, the label and the edit text; turning it on reloads depth from the edit text and
 * shows those views again.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;

public final class GeoflexToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexToggleListener(DigGeoflexConfigurationFragment digGeoflexConfigurationFragment) {
        this.fragment = digGeoflexConfigurationFragment;
    }

    /**
     * Turning the switch off sets depth to 0 and hides the max, min and decimals inputs.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DigGeoflexConfigurationFragment digGeoflexConfigurationFragment = this.fragment;
        if (!z) {
            digGeoflexConfigurationFragment.sensorConfig.depth = 0;
        } else {
            try {
                // Stored as tenths and rounded, so "0.5" gives 5 and "1.25" gives 13.
                digGeoflexConfigurationFragment.sensorConfig.depth = Math.round(Float.parseFloat(digGeoflexConfigurationFragment.binding.editText.getText().toString()) * 10.0f);
            } catch (NumberFormatException e) {
                // Empty or non-numeric decimals value: keep the current depth.
            }
        }
        // Visibility is updated after the depth in both branches, including when parsing failed.
        digGeoflexConfigurationFragment.binding.inputLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        digGeoflexConfigurationFragment.binding.label.setVisibility(z ? View.VISIBLE : View.GONE);
        digGeoflexConfigurationFragment.binding.editText.setVisibility(!z ? View.GONE : View.VISIBLE);
    }
}
