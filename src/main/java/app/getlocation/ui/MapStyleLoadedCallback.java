package app.getlocation.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.getlocation.GetLocationActivity;

import java.util.Objects;

/**
 * Runs once the map style has loaded and prepares the location screen's map. If location is
 * enabled and fine-location permission is granted, it activates the map's location component with
 * this style. It then creates the best available location engine, registers the activity's
 * listener for updates on the main looper and asks for the last location. In every case it then
 * sets up the SymbolManager for markers with icon overlap allowed and adds the marker image as
 * MARKER_TAG. Finally it places a marker for any stored passiveLocation.
 */
public final class MapStyleLoadedCallback implements Style.OnStyleLoaded {

    public final GetLocationActivity activity;

    public MapStyleLoadedCallback(GetLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // If either check fails, the whole tracking block is skipped and only the marker setup
        // below runs.
        if (activity.isLocationEnabled
                && ContextCompat.checkSelfPermission(activity.activityContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Starts tracking as soon as map is loaded
            LocationComponentOptions baseOptions =
                    LocationComponentOptions.createFromAttributes(activity, R.style.mapbox_LocationComponent);
            // The options start from the R.style.mapbox_LocationComponent attributes and are
            // copied to a builder, so one setting can be changed on top of them.
            LocationComponentOptions.Builder optionsBuilder = baseOptions.toBuilder();
            optionsBuilder.b(true);
            LocationComponentOptions locationComponentOptions = optionsBuilder.build();

            LocationComponent locationComponent = activity.mapboxMap.j;

            // Set the LocationComponent activation options
            Objects.requireNonNull(style,
                    "Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            // A style whose f flag is false is rejected with IllegalArgumentException before
            // activation, and the exception leaves this callback, so the marker setup never runs.
            if (!style.f) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
            }

            // Activate with the LocationComponentActivationOptions object
            locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(activity, style)
                    .locationComponentOptions(locationComponentOptions).build());
            locationComponent.i(true);
            locationComponent.g(24);
            locationComponent.k(18);

            // The engine is kept on the activity, where the update request and last-location calls
            // below use it.
            activity.locationClient = com.mapbox.android.core.location.LocationEngineProvider.getBestLocationEngine(activity);

            g.g.a.a.d.f_2.b requestBuilder = new g.g.a.a.d.f_2.b(5L);
            requestBuilder.b = 0;
            requestBuilder.d = 5L;
            g.g.a.a.d.f_2 locationRequest = requestBuilder.a();

            // Updates go to activity.locationListener and are delivered on the main looper, so the
            // listener runs on the UI thread.
            activity.locationClient.b(locationRequest, activity.locationListener, activity.getMainLooper());

            //Immediately kill passive update
            g.g.a.a.d.c<g.g.a.a.d.g_2> locationListener = activity.locationListener;
            // Throws NullPointerException with "callback == null" before getLastLocation is called
            // if the activity has no listener.
            Objects.requireNonNull(locationListener, "callback == null");
            // The same listener receives the last known position, so it can get a location before
            // the first requested update arrives.
            activity.locationClient.getLastLocation(locationListener);
        }

        // Now that the style is loaded, initialize the markers
        SymbolManager symbolManager = new SymbolManager(activity.binding.mapView, activity.mapboxMap, style);
        // The SymbolManager needs the loaded style, which is why it is created only in this
        // callback.
        activity.symbolManager = symbolManager;

        // Let marker icons overlap
        PropertyValue<Boolean> allowOverlap = new PropertyValue<>("icon-allow-overlap", Boolean.TRUE);
        // The overlap value is stored in d under its property key and also passed to j.c, so both
        // hold the same setting.
        symbolManager.d.put("icon-allow-overlap", allowOverlap);
        symbolManager.j.c(allowOverlap);

        //Add marker image to style
        style.a("MARKER_TAG", g.g.b.v.a.A(activity.getResources().getDrawable(R.drawable.ic_location_marker, null)), false);

        activity.mapboxMap.b.i(12, 480, 12, 120);

        // Place the marker in case there are values
        if (activity.passiveLocation != null) {
            // Converts the stored Location back to a LatLng, so a point chosen earlier shows again
            // once the style can draw markers.
            activity.showLocation(new LatLng(activity.passiveLocation.getLatitude(), activity.passiveLocation.getLongitude()));
        }
    }
}
