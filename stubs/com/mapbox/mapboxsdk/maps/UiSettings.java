// Stand-in for com.mapbox.mapboxsdk.maps.UiSettings (Mapbox is not served as a jar): only what this app uses,
// i(left, top, right, bottom) = the margins of one of the map's ornaments.
package com.mapbox.mapboxsdk.maps;

/** Keeps the ornament margins the app sets; the stand-in map draws no ornaments. */
public final class UiSettings {

    final int[] margins = new int[4];

    UiSettings() {
    }

    public void i(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
