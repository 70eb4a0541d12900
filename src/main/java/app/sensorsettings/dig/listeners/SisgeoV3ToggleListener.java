/*
 * Keeps sisgeoConfig.thirdSetting in step with a switch. Turning it off stores 0 and hides the
 * input layout, the label text and the button input; turning it on reloads the setting from the
 * button input and shows those views again.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigSisgeoV3ConfigurationFragment;

public final class SisgeoV3ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DigSisgeoV3ConfigurationFragment fragment;

    public SisgeoV3ToggleListener(DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment) {
        this.fragment = digSisgeoV3ConfigurationFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DigSisgeoV3ConfigurationFragment digSisgeoV3ConfigurationFragment = this.fragment;
        if (!z) {
            digSisgeoV3ConfigurationFragment.sisgeoConfig.thirdSetting = 0;
        } else {
            try {
                // Stored as tenths and rounded, so "0.5" gives 5 and "1.25" gives 13.
                digSisgeoV3ConfigurationFragment.sisgeoConfig.thirdSetting = Math.round(Float.parseFloat(digSisgeoV3ConfigurationFragment.binding.buttonInput.getText().toString()) * 10.0f);
            } catch (NumberFormatException e) {
                // Keep the current depth until the decimals input holds a number.
            }
        }
        // Visibility is updated after the setting in both branches, including when parsing failed.
        digSisgeoV3ConfigurationFragment.binding.inputLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        digSisgeoV3ConfigurationFragment.binding.labelText.setVisibility(z ? View.VISIBLE : View.GONE);
        digSisgeoV3ConfigurationFragment.binding.buttonInput.setVisibility(!z ? View.GONE : View.VISIBLE);
    }
}
