/*
 * Closes whichever dialog the Geoflex fragment currently holds in autosetupDialog. It serves as
 * the cancel action of the confirmation built by GeoflexAutosetupClickListener.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;

public final class GeoflexDismissListener implements View.OnClickListener {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexDismissListener(DigGeoflexConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final DigGeoflexConfigurationFragment thiz = fragment;
        thiz.autosetupDialog.dismiss();
    }
}
