// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap under its shortened name g.g.b.p.w (Mapbox is not served as a
// jar): the app names it only for its nested k_2 = OnMapClickListener, whose a(LatLng) = onMapClick.
// com.mapbox.mapboxsdk.maps.MapboxMap extends it.
package g.g.b.p;

import com.mapbox.mapboxsdk.geometry.LatLng;

public abstract class w {

    public interface k_2 {
        boolean a(LatLng point);
    }
}
