// Stand-in for com.mapbox.android.core.location.LocationEngine (Mapbox is not served as a jar): only what this
// app uses. b(request, callback, looper) = requestLocationUpdates.
package com.mapbox.android.core.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Location updates from the framework's GPS provider, handed to LocationEngineCallbacks. */
@SuppressLint("MissingPermission")
public final class LocationEngine {

    private final LocationManager locationManager;
    private final Map<g.g.a.a.d.c<g.g.a.a.d.g_2>, LocationListener> listeners = new HashMap<>();

    LocationEngine(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("unchecked")
    private static LocationEngineCallback<LocationEngineResult> of(g.g.a.a.d.c<g.g.a.a.d.g_2> callback) {
        return (LocationEngineCallback<LocationEngineResult>) callback;
    }

    /** requestLocationUpdates: every GPS fix, at most once per the request's interval, goes to the callback on the looper. */
    public void b(g.g.a.a.d.f_2 request, g.g.a.a.d.c<g.g.a.a.d.g_2> callback, Looper looper) {
        LocationListener listener = location -> of(callback).onSuccess(LocationEngineResult.create(location));
        removeLocationUpdates(callback);
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, listener, looper);
    }

    public void removeLocationUpdates(g.g.a.a.d.c<g.g.a.a.d.g_2> callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /** The last known GPS fix, or onFailure when there is none. */
    public void getLastLocation(g.g.a.a.d.c<g.g.a.a.d.g_2> callback) {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            of(callback).onSuccess(LocationEngineResult.create(location));
        } else {
            of(callback).onFailure(new Exception("Last location unavailable"));
        }
    }
}
