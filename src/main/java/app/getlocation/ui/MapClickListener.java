/*
 * Map tap handler: it shows the tapped point and stores it as passiveLocation, a Location tagged
 * with the passive provider whose latitude and longitude are taken from the point's b and c.
 * Returning true marks the tap as handled.
 */
package app.getlocation.ui;

import android.location.Location;
import android.location.LocationManager;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

import g.g.b.p.w;

public final class MapClickListener implements w.k_2 {

    public final GetLocationActivity activity;

    public MapClickListener(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(LatLng point) {
        activity.showLocation(point);
        Location newLocation = new Location(LocationManager.PASSIVE_PROVIDER);
        newLocation.setLatitude(point.b());
        newLocation.setLongitude(point.c());
        activity.passiveLocation = newLocation; // Kept so that the confirm button can return it
        return true;
    }
}
