/*
 * Saves the advanced Geoflex configuration first. Once the view model reports it saved, replaces
 * the autosetup dialog with a confirmation dialog whose accept and cancel buttons lead to
 * GeoflexAcceptListener and GeoflexDismissListener.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;
import app.ui.widgets.GenericDialog;

public final class GeoflexAutosetupClickListener implements View.OnClickListener {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexAutosetupClickListener(DigGeoflexConfigurationFragment fragment) {
        this.fragment = fragment;}

    @Override
    public final void onClick(View v) {
        final DigGeoflexConfigurationFragment thiz = fragment;
        thiz.viewModel.saveAdvancedConfig();
        // If saving did not set advancedConfigSaved, nothing more happens and the current dialog
        // stays open.
        if (thiz.viewModel.advancedConfigSaved) {
            thiz.autosetupDialog.dismiss();
            // The new dialog is stored in the field before the buttons are wired, because both
            // listeners act on whatever autosetupDialog holds when they run.
            thiz.autosetupDialog = new GenericDialog(thiz.activity);
            thiz.autosetupDialog.setDescriptionRes(R.string.autosetup_addresses);
            thiz.autosetupDialog.setTitleRes(R.string.geoflex_autosetup_addresses_confirmation);
            thiz.autosetupDialog.setPositiveButton(R.string.accept, new GeoflexAcceptListener(thiz));
            thiz.autosetupDialog.setNegativeButton(R.string.cancel, new GeoflexDismissListener(thiz));
            thiz.autosetupDialog.show();
        }
    }
}
