// Stand-in for com.mapbox.mapboxsdk.maps.Style (Mapbox is not served as a jar): only what this app uses.
// Field f = fullyLoaded (isFullyLoaded()); a(String, Bitmap, boolean) = addImage.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** A map style: its URI (streets or satellite) and the images added to it by name. */
public class Style {

    public boolean f;
    final String uri;
    final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    /** addImage */
    public void a(String name, Bitmap image, boolean sdf) {
        images.put(name, image);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
