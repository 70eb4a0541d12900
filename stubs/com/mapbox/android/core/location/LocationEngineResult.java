// Stand-in for com.mapbox.android.core.location.LocationEngineResult (Mapbox is not served as a jar): only what
// this app uses.
package com.mapbox.android.core.location;

import android.location.Location;

/** One location update. */
public final class LocationEngineResult extends g.g.a.a.d.g_2 {

    private final Location location;

    private LocationEngineResult(Location location) {
        this.location = location;
    }

    public static LocationEngineResult create(Location location) {
        return new LocationEngineResult(location);
    }

    public Location getLastLocation() {
        return location;
    }
}
