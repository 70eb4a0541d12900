// Stand-in for com.mapbox.mapboxsdk.Mapbox (Mapbox is not served as a jar): only what this app uses.
package com.mapbox.mapboxsdk;

import android.content.Context;

/** Holds the access token the map was set up with; the stand-in map draws without fetching tiles. */
public final class Mapbox {

    private static Mapbox instance;

    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null || !accessToken.equals(instance.accessToken)) {
            instance = new Mapbox(accessToken);
        }
        return instance;
    }
}
