/*
 * Closes the measurand fragment's result dialog when the bound view is clicked; resultDialog must
 * already exist when the click arrives.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final DigMeasurandConfigurationFragment fragment;
    public DismissClickListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.resultDialog.dismiss();
    }
}
