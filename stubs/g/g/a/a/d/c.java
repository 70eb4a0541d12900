// Stand-in for com.mapbox.android.core.location.LocationEngineCallback under its shortened name g.g.a.a.d.c
// (Mapbox is not served as a jar). The app only holds and passes callbacks by this name; the methods are on
// com.mapbox.android.core.location.LocationEngineCallback, which extends this as a callback for g_2 results.
package g.g.a.a.d;

public interface c<T> {
}
