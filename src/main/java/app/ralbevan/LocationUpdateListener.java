/*
 * Forwards each location passed to onLocation to the activity's view model. It wraps each fix in a
 * new SingleEvent and sets it on lastLocation.
 */
package app.ralbevan;

import android.location.Location;

import app.model.sensor.Tagged;
import app.ui.filters.SingleEvent;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestActivity;

public final class LocationUpdateListener implements Tagged {
    public LocationUpdateListener(RalbeVanTestActivity ralbeVanTestActivity) {
        this.activity = ralbeVanTestActivity;
    }

    public final void onLocation(Location location) {
        this.activity.viewModel.lastLocation.setValue(new SingleEvent<>(location));
    }

    public final RalbeVanTestActivity activity;
}
