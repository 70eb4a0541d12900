// Stand-in for com.mapbox.android.core.location.LocationEngineProvider (Mapbox is not served as a jar): only
// getBestLocationEngine, which the app's helper g.f.a.c.a.i(Context) stands for.
package com.mapbox.android.core.location;

import android.content.Context;

public final class LocationEngineProvider {

    private LocationEngineProvider() {
    }

    public static LocationEngine getBestLocationEngine(Context context) {
        return new LocationEngine(context);
    }
}
