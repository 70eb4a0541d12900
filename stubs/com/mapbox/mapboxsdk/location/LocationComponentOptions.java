// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentOptions (Mapbox is not served as a jar): only
// what this app uses. Builder.b(boolean) is a boolean option the shortened name does not tell (kept as given).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

/** How the device location is drawn: the style resource it was read from and its stale-state switch. */
public final class LocationComponentOptions {

    final int styleRes;
    final boolean enableStaleState;
    final boolean b;

    LocationComponentOptions(int styleRes, boolean enableStaleState, boolean b) {
        this.styleRes = styleRes;
        this.enableStaleState = enableStaleState;
        this.b = b;
    }

    public static LocationComponentOptions createFromAttributes(Context context, int styleRes) {
        return new LocationComponentOptions(styleRes, true, false);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final int styleRes;
        private boolean enableStaleState;
        private boolean b;

        Builder(LocationComponentOptions source) {
            styleRes = source.styleRes;
            enableStaleState = source.enableStaleState;
            b = source.b;
        }

        public Builder enableStaleState(boolean enabled) {
            enableStaleState = enabled;
            return this;
        }

        public Builder b(boolean value) {
            b = value;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(styleRes, enableStaleState, b);
        }
    }
}
