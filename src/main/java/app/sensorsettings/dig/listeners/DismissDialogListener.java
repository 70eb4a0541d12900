/*
 * Closes the measurand fragment's current result dialog when its negative button is pressed.
 * ProtocolSetupClickListener attaches it as the cancel action of the protocol confirmation.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;

public final class DismissDialogListener implements View.OnClickListener {
    public final DigMeasurandConfigurationFragment fragment;

    public DismissDialogListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        thiz.resultDialog.dismiss();
    }
}
