// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentActivationOptions (Mapbox is not served as a
// jar): only what this app uses.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/** What the location component is activated with: a fully loaded style and its drawing options. */
public final class LocationComponentActivationOptions {

    final Context context;
    final Style style;
    final LocationComponentOptions locationComponentOptions;
    final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Context context, Style style,
            LocationComponentOptions locationComponentOptions, boolean useDefaultLocationEngine) {
        this.context = context;
        this.style = style;
        this.locationComponentOptions = locationComponentOptions;
        this.useDefaultLocationEngine = useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public static final class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;
        private boolean useDefaultLocationEngine = true;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            locationComponentOptions = options;
            return this;
        }

        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            this.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (style == null) {
                throw new NullPointerException("Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            }
            if (!style.f) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            }
            return new LocationComponentActivationOptions(context, style, locationComponentOptions, useDefaultLocationEngine);
        }
    }
}
