/*
 * Copies the switch state straight into the RST sensor configuration's enabled flag on every
 * change, whether checked or unchecked.
 */
package app.sensorsettings.dig.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigRstConfigurationFragment;

public final class RstCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DigRstConfigurationFragment fragment;

    public RstCheckListener(DigRstConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DigRstConfigurationFragment thiz = fragment;
        thiz.sensorConfig.enabled = z;
    }
}
