/*
 * Writes the switch state straight into the fragment's mdtConfig.samplingEnabled on each change,
 * touching no view or view model.
 */
package app.sensorsettings.dig.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMdtConfigurationFragment;

public final class MdtCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DigMdtConfigurationFragment fragment;
    public MdtCheckedListener(DigMdtConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.mdtConfig.samplingEnabled = checked;
    }
}
