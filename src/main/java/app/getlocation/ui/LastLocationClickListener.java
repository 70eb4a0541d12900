/*
 * Moves the camera to lastLocation when one is stored, converting it with q and passing false to
 * moveCamera; with no stored location it calls requestLocationPermission instead.
 */
package app.getlocation.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class LastLocationClickListener implements View.OnClickListener {

    public final GetLocationActivity activity;

    public LastLocationClickListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.lastLocation != null) {
            activity.moveCamera(g.g.b.v.a.q(activity.lastLocation), false);
        } else {
            activity.requestLocationPermission();
        }
    }
}
