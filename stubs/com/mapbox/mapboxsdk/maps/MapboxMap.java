// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox is not served as a jar): only what this app uses.
// Fields b = uiSettings, j = locationComponent; the app's shortened name for this class is g.g.b.p.w.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

/** The map of a MapView: its camera, style, click listeners and location component. */
public final class MapboxMap extends g.g.b.p.w {

    public final UiSettings b = new UiSettings();
    public final LocationComponent j;
    final MapView view;
    final List<k_2> clickListeners = new ArrayList<>();
    Style style;
    LatLng target = new LatLng(0, 0);
    double zoom = 1;

    MapboxMap(MapView view) {
        this.view = view;
        this.j = new LocationComponent(this);
    }

    /** Switches to the style at that URI and calls back once it is loaded. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style newStyle = new Style(uri);
        style = newStyle;
        view.invalidate();
        view.post(() -> {
            if (style == newStyle) {
                newStyle.f = true;
                callback.onStyleLoaded(newStyle);
                view.invalidate();
            }
        });
    }

    public Style getStyle() {
        return style;
    }

    public void addOnMapClickListener(k_2 listener) {
        clickListeners.add(listener);
    }

    public LocationComponent getLocationComponent() {
        return j;
    }

    /** Moves the camera to the update's position (parts left negative or unset stay as they are). */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update.position);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void moveCamera(CameraPosition position) {
        if (position.target != null) {
            target = position.target;
        }
        if (position.zoom >= 0) {
            zoom = position.zoom;
        }
        view.invalidate();
    }

    public interface CancelableCallback {
        void onFinish();
    }
}
