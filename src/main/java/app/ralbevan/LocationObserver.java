/*
 * Formats each location event into the fragment's location text, and shows a localized message
 * instead when there is no usable fix.
 */
package app.ralbevan;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;

import app.util.NumberFormatter;

public final class LocationObserver implements Observer<SingleEvent<Location>> {

    public final RalbeVanTestFragment fragment;

    public LocationObserver(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SingleEvent<Location> locationSingleEvent) {
        final String locationString;

        // A null value, or a fix at exactly 0,0, counts as no location; a point with only one zero
        // coordinate, such as latitude 0 and longitude 12.5, is still shown.
        if (locationSingleEvent.value == null ||
                (locationSingleEvent.value.getLongitude() == 0
                        && locationSingleEvent.value.getLatitude() == 0)
        ) {
            locationString = fragment.t().getString(R.string.no_location_available);

        } else {
            locationString = NumberFormatter.format(locationSingleEvent.value.getLatitude(), 7) + ", "
                    + NumberFormatter.format(locationSingleEvent.value.getLongitude(), 7);
        }

        fragment.binding.locationText.setText(locationString);
    }
}
