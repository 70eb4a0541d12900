/*
 * Click listener that finishes GetLocationActivity without setting any result here, so no location
 * is handed back.
 */
package app.getlocation.ui;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

public final class CloseActivityListener implements View.OnClickListener {

    public final GetLocationActivity activity;

    public CloseActivityListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
