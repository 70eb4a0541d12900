// Stand-in for com.mapbox.mapboxsdk.geometry.LatLng (Mapbox is not served as a jar): only what this app uses.
// b()/c() = getLatitude/getLongitude, d(double)/e(double) = setLatitude/setLongitude.
package com.mapbox.mapboxsdk.geometry;

/** A point in degrees; latitude within -90..90, longitude finite. */
public class LatLng {

    private double latitude;
    private double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        d(latitude);
        e(longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** getLatitude */
    public double b() {
        return latitude;
    }

    /** getLongitude */
    public double c() {
        return longitude;
    }

    /** setLatitude */
    public void d(double latitude) {
        if (Double.isNaN(latitude)) {
            throw new IllegalArgumentException("latitude must not be NaN");
        }
        if (Math.abs(latitude) > 90.0) {
            throw new IllegalArgumentException("latitude must be between -90 and 90");
        }
        this.latitude = latitude;
    }

    /** setLongitude */
    public void e(double longitude) {
        if (Double.isNaN(longitude)) {
            throw new IllegalArgumentException("longitude must not be NaN");
        }
        if (Double.isInfinite(longitude)) {
            throw new IllegalArgumentException("longitude must not be infinite");
        }
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
