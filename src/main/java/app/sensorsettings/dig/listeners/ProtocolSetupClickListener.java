/*
 * Opens the protocol-change confirmation for the measurand sensor, replacing the current result
 * dialog. Accept leads to AcceptProtocolClickListener and cancel to DismissDialogListener.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigMeasurandConfigurationFragment;
import app.ui.widgets.GenericDialog;

public final class ProtocolSetupClickListener implements View.OnClickListener {
    public final DigMeasurandConfigurationFragment fragment;

    public ProtocolSetupClickListener(DigMeasurandConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        final DigMeasurandConfigurationFragment thiz = fragment;
        // Advanced settings are saved first only when the fragment has no existing configuration.
        if (!thiz.hasExistingConfig) {
            thiz.viewModel.saveAdvancedConfig();
        }
        thiz.resultDialog.dismiss();
        // The new dialog is assigned to the field before the buttons are wired, since both button
        // listeners act on resultDialog when they run.
        thiz.resultDialog = new GenericDialog(thiz.activity);
        thiz.resultDialog.setDescriptionRes(R.string.protocol_setup);
        thiz.resultDialog.setTitleRes(R.string.measurand_change_protocol_confirmation);
        thiz.resultDialog.setPositiveButton(R.string.accept, new AcceptProtocolClickListener(thiz));
        thiz.resultDialog.setNegativeButton(R.string.cancel, new DismissDialogListener(thiz));
        thiz.resultDialog.show();
    }
}
