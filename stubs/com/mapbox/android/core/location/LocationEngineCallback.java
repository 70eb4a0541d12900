// Stand-in for com.mapbox.android.core.location.LocationEngineCallback (Mapbox is not served as a jar). The app
// also holds these under the shortened name g.g.a.a.d.c<g.g.a.a.d.g_2>, which this extends.
package com.mapbox.android.core.location;

public interface LocationEngineCallback<T> extends g.g.a.a.d.c<g.g.a.a.d.g_2> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
