/*
 * Dismisses the fragment's autosetupDialog when the bound view is clicked, and does nothing else.
 */
package app.sensorsettings.dig.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigGeoflexConfigurationFragment;

public final class GeoflexDismissClickListener implements View.OnClickListener {
    public final DigGeoflexConfigurationFragment fragment;

    public GeoflexDismissClickListener(DigGeoflexConfigurationFragment digGeoflexConfigurationFragment) {
        this.fragment = digGeoflexConfigurationFragment;
    }

    @Override
    public final void onClick(View view) {
        // autosetupDialog has to be set on the fragment before any click, since it is dereferenced
        // without a check.
        this.fragment.autosetupDialog.dismiss();
    }
}
