// Stand-in for com.mapbox.android.core.location.LocationEngineResult under its shortened name g.g.a.a.d.g_2
// (Mapbox is not served as a jar); com.mapbox.android.core.location.LocationEngineResult extends it.
package g.g.a.a.d;

public abstract class g_2 {
}
