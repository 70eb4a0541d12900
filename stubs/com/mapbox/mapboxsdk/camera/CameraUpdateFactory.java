// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdateFactory (Mapbox is not served as a jar): only what this app uses.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
