// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate (Mapbox is not served as a jar): a move to a camera position.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {

    public final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
