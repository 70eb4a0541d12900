// Stand-in for com.mapbox.mapboxsdk.location.LocationComponent (Mapbox is not served as a jar): only what this
// app uses. i(boolean) = setLocationComponentEnabled, g(int) = setCameraMode, k(int) = setRenderMode.
package com.mapbox.mapboxsdk.location;

import android.location.Location;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * Shows the device location on the map once activated and enabled; in a tracking camera mode
 * (24 = TRACKING and above) every new location also moves the camera onto it.
 */
public final class LocationComponent {

    private static final int TRACKING = 24;

    private final MapboxMap map;
    private LocationComponentActivationOptions options;
    private boolean enabled;
    private int cameraMode = 8;
    private int renderMode = 18;
    private Location lastLocation;

    public LocationComponent(MapboxMap map) {
        this.map = map;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        if (options == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
        enabled = isEnabled;
        followCamera();
    }

    /** setLocationComponentEnabled */
    public void i(boolean isEnabled) {
        setLocationComponentEnabled(isEnabled);
    }

    /** setCameraMode */
    public void g(int cameraMode) {
        this.cameraMode = cameraMode;
        followCamera();
    }

    /** setRenderMode */
    public void k(int renderMode) {
        this.renderMode = renderMode;
    }

    public void forceLocationUpdate(Location location) {
        lastLocation = location;
        followCamera();
    }

    private void followCamera() {
        if (enabled && lastLocation != null && cameraMode >= TRACKING) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new com.mapbox.mapboxsdk.geometry.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                    .build()), 0, null);
        } else {
            // An empty camera update leaves the camera and only redraws the map.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().build()), 0, null);
        }
    }

    /** The location the map shows for the device: the last one, while the component is enabled. */
    public Location shownLocation() {
        return enabled ? lastLocation : null;
    }
}
