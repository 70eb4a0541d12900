// Stand-in for com.mapbox.mapboxsdk.maps.OnMapReadyCallback (Mapbox is not served as a jar).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
