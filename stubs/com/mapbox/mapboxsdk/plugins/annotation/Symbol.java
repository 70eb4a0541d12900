// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Symbol (Mapbox is not served as a jar): a marker on the map.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class Symbol {

    public final LatLng latLng;
    public final String iconImage;

    Symbol(LatLng latLng, String iconImage) {
        this.latLng = latLng;
        this.iconImage = iconImage;
    }
}
