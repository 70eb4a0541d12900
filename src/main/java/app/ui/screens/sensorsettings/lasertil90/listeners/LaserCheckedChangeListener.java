/*
 * On each change, copies the switch's checked state into the fragment's config.laserEnabled flag;
 * no view or view-model state is touched.
 */
package app.ui.screens.sensorsettings.lasertil90.listeners;

import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.lasertil90.LaserTil90eConfigurationFragment;

public final class LaserCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LaserTil90eConfigurationFragment fragment;

    public LaserCheckedChangeListener(LaserTil90eConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.config.laserEnabled = isChecked;
    }
}
