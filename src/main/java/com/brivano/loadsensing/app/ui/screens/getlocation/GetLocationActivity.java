/*
 * Lets the user pick a point on a Mapbox map, showing it as a marker with its coordinates and a
 * reverse-geocoded address. onCreate sets up the map library, binding and listeners, then asks for
 * fine location permission; whether it is granted or denied, the map is loaded asynchronously and
 * onMapReady applies the street style and a click listener. LocationUpdateCallback feeds device
 * fixes in: the first fix moves the camera, and later fixes reselect the point only after a move
 * of at least 0.0005 degrees. selectLocation and showLocation share mapboxMap, symbolManager and
 * binding, and record the chosen point in passiveLocation. The options menu switches between
 * street and satellite styles and turns the phone position on the map on or off, and the lifecycle
 * callbacks are passed on to the MapView.
 */
package com.brivano.loadsensing.app.ui.screens.getlocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.brivano.loadsensing.app.App;
import app.ui.binding.MapScreenBinding;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.core.di.AppNavigator;
import app.getlocation.ui.*;

import timber.log.Timber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class GetLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    public static final int DEFAULT_FLAGS = 0;
    public MapboxMap mapboxMap;

    public AppNavigator locationManager;
    public Dialog loadingDialog;

    public LocationEngine locationClient;

    public MapScreenBinding binding;

    public SymbolManager symbolManager;

    /**
     * Last device fix that was accepted, used as the reference for the 0.0005 degree movement
     * check.
     */
    public Location lastLocation;
    /**
     * Most recent chosen location, from either a device fix or a point picked through
     * selectLocation.
     */
    public Location passiveLocation;
    public boolean isFromMain;
    /**
     * Set to false when the position display is turned off from the menu or the permissions it
     * needs are missing, and back to true when it is turned on again.
     */
    public boolean isLocationEnabled = true;
    public Context activityContext;
    public Style.OnStyleLoaded styleLoadedListener;

    /**
     * A single instance, so that onDestroy can remove exactly the callback that was registered for
     * updates.
     */
    public final LocationEngineCallback<LocationEngineResult> locationListener = new GetLocationActivity.LocationUpdateCallback(this);

    /**
     * Static and holding the activity only through a WeakReference, so a result that arrives after
     * the activity has been collected does nothing instead of keeping it alive.
     */
    public static class LocationUpdateCallback implements LocationEngineCallback<LocationEngineResult> {
        /**
         * Per-callback flag; only the first non-null fix recenters the camera, and every later fix
         * goes through the movement threshold.
         */
        public boolean isFirstLocation = true;
        public final WeakReference<GetLocationActivity> activityRef;

        public LocationUpdateCallback(GetLocationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LocationEngineResult locationResult) {
            GetLocationActivity activity = activityRef.get();
            if (activity != null) {
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    Timber.d("Lat " + location.getLatitude() + " Long " + location.getLongitude()
                            + " FIRST LOCATION");

                    //Pass the new location to the Maps SDK's LocationComponent
                    if (activity.mapboxMap != null && locationResult.getLastLocation() != null) {
                        // Pushes the fix to the map's location component so the puck follows it,
                        // but only once onMapReady has stored the map.
                        activity.mapboxMap.getLocationComponent().forceLocationUpdate(locationResult.getLastLocation());
                    }

                    if (isFirstLocation) {
                        // The first fix sets lastLocation without a threshold check, and
                        // moveCamera is called with animateMarker true, so the marker is drawn
                        // slightly north of the camera target.
                        activity.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), true);
                        isFirstLocation = false;
                        activity.lastLocation = location;
                        activity.passiveLocation = location;
                    } else {
                        GetLocationActivity activity1 = activityRef.get();
                        // Reselects only if either coordinate moved by 0.0005 degrees or more. For
                        // example, last latitude 41.3850 and new 41.3854 with the same longitude
                        // gives a difference of 0.0004, so the fix is ignored; 41.3856 gives
                        // 0.0006 and triggers selectLocation.
                        if (activity1.lastLocation == null || (Math.abs(activity1.lastLocation.getLatitude() - location.getLatitude()) >= 0.0005
                                || (Math.abs(activity1.lastLocation.getLongitude() - location.getLongitude()) >= 0.0005))) {
                            activity.selectLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                            activity.lastLocation = location;
                            // Overwrites the PASSIVE_PROVIDER copy that selectLocation just stored
                            // with the full device fix.
                            activity.passiveLocation = location;
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Exception exception) {
            GetLocationActivity activity = activityRef.get();
            if (activity != null) {
                // Shows the engine's error text briefly; no retry is made here.
                Toast.makeText(activity, exception.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the search field and brings back the content layout, clearing the text and focus so
     * the next search starts empty.
     */
    public final void closeSearch() {
        binding.searchField.clearFocus();
        binding.searchField.setText("");
        binding.searchField.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);

    }

    public final void requestLocationPermission() {

        // Requests only fine location; the menu's position toggle later also checks coarse
        // location before turning the display back on.
        Dexter.withContext(activityContext)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        binding.mapView.getMapAsync(GetLocationActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // The map still loads without permission, but the floating button is
                        // hidden.
                        binding.mapView.getMapAsync(GetLocationActivity.this);
                        binding.fab.setVisibility(View.GONE);

                        if (response.isPermanentlyDenied()) {
                            Timber.w("Permission denied permanently");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request so the system dialog is shown again after a
                        // rationale instead of stopping silently.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Redraws the single marker, writes the coordinates, and writes the first address line into
     * the title. The Geocoder call runs on the calling thread.
     */
    public final void showLocation(LatLng point) {

        if (symbolManager != null) {
            // Removes any earlier marker first, so at most one symbol exists after each call; when
            // no symbol manager is present, only the texts change.
            symbolManager.deleteAll();
            symbolManager.create(new SymbolOptions()
                    .withLatLng(new LatLng(point.getLatitude(), point.getLongitude()))
                    .withIconImage("MARKER_TAG"));
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.#######");
        // Formats each value to at most seven decimals, rounding toward positive infinity. For
        // example, 41.38509021 becomes "41.3850903", and -2.17340011 becomes "-2.1734001".
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        binding.subtitleText.setText(decimalFormat.format(point.getLatitude()) + ", " + decimalFormat.format(point.getLongitude()));

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            // Asks for at most one result; a null or empty list falls back to the unknown-address
            // string, as does an IOException below.
            binding.titleText.setText(addresses != null && addresses.size() > 0 ? addresses.get(0).getAddressLine(0) : getString(R.string.unknown_adress));
        } catch (IOException e) {
            binding.titleText.setText(getString(R.string.unknown_adress));
            Timber.e(e);
        }
    }

    /**
     * Animates over 700 ms to zoom 14 centred on the given point. Requires mapboxMap to be set
     * already.
     */
    public final void moveCamera(LatLng position, boolean animateMarker) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position) // Sets the new camera position
                .zoom(14) // Sets the zoom
                .bearing(-1)
                .tilt(-1)
                .build();

        if (animateMarker) {
            // Shift the marker north of the camera target
            double newLatitude = position.getLatitude() + 0.0006295251241431113;
            // With animateMarker true, the marker is placed at the shifted latitude and the camera
            // stays at the original point. For example, a target latitude of 41.3850 puts the
            // marker at about 41.3856295. The longitude is unchanged.
            showLocation(new LatLng(newLatitude, position.getLongitude()));
        }

        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 700, null);
    }

    /**
     * Shared by device fixes and user actions: closes the search UI, recenters the camera with no
     * marker offset, and draws the marker exactly on the point.
     */
    public final void selectLocation(LatLng point) {
        g.g.b.v.a.F(this);
        binding.searchField.setText("");
        binding.searchField.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        moveCamera(point, false);
        showLocation(point);

        // Keeps only latitude and longitude in a new Location tagged as passive, so any accuracy,
        // time and altitude data from a device fix is not part of this copy.
        Location locationCopy = new Location(LocationManager.PASSIVE_PROVIDER);
        locationCopy.setLatitude(point.getLatitude());
        locationCopy.setLongitude(point.getLongitude());
        passiveLocation = locationCopy;
    }

    @Override
    public void onMapReady(MapboxMap map) {

        mapboxMap = map;

        // Keeps the style callback in a field so the satellite and street toggle in the menu can
        // reuse it; it is assigned together with mapboxMap, so it is non-null whenever that menu
        // branch gets past its null check.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", styleLoadedListener = new MapStyleLoadedCallback(this));

        mapboxMap.addOnMapClickListener(new MapClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox access token is configured here.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));

        binding = MapScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        AppComponent component = (AppComponent) ((App) this.getApplication()).appComponent;
        activityContext = component.contextProvider.get();

        activityContext = GetLocationActivity.this;
        loadingDialog = new Dialog(activityContext);
        locationManager = new AppNavigator(this, this.getSupportFragmentManager());
        // Read whether the screen was opened from the main screen
        Bundle b = getIntent().getExtras();
        // The extra is read only when present; otherwise isFromMain stays false and the button is
        // labeled with the next string.
        if (b != null && b.containsKey("isFromMain"))
            isFromMain = getIntent().getBooleanExtra("isFromMain", false);

        binding.bottomSheet.closeButton.setText(isFromMain ? R.string.set : R.string.next);
        // The map is loaded only through this request's callbacks, so mapboxMap stays null until
        // permission is resolved one way or the other.
        requestLocationPermission();

        Toolbar myToolbar = findViewById(R.id.tb_get_location);
        z(myToolbar);

        binding.bottomSheet.buttonLayout.setOnClickListener(new CloseActivityListener(this));
        binding.bottomSheet.closeButton.setOnClickListener(new ConfirmLocationListener(this));
        binding.contentLayout.setOnClickListener(new ShowCoordinateInputListener(this));
        binding.searchField.setOnEditorActionListener(new CoordinateEditorListener(this));
        binding.searchField.setKeyImeChangeListener(new EditTextEventsListener(this));
        binding.fab.setOnClickListener(new LastLocationClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.get_location_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (locationClient != null) {
            // Stops updates from the engine before the map view is destroyed, so no later fix
            // reaches a destroyed map.
            locationClient.removeLocationUpdates(locationListener);
        }
        binding.mapView.onDestroy();

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.show_satellite:
                // Menu taps before the map is ready are consumed without any effect.
                if (mapboxMap == null) {
                    return true;
                }
                if (symbolManager != null) {
                    // Markers are cleared before the style is swapped, and the same style callback
                    // runs again once the new style loads.
                    symbolManager.deleteAll();
                }
                // The item's current title records which style is shown; a title matching neither
                // string leaves the style and the title unchanged.
                if (TextUtils.equals(item.getTitle(), getString(R.string.show_satellite_view))) {
                    item.setTitle(R.string.show_street_map);
                    mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", styleLoadedListener);
                } else if (TextUtils.equals(item.getTitle(), getString(R.string.show_street_map))) {
                    item.setTitle(R.string.show_satellite_view);
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", styleLoadedListener);
                }
                return true;
            case R.id.disable_gps:
                // Activating the location component needs a loaded style, so the item does nothing
                // until one exists.
                if (mapboxMap == null || mapboxMap.getStyle() == null) {
                    return true;
                }
                boolean isDoublePolicy = false;
                if (TextUtils.equals(item.getTitle(), getString(R.string.show_map_without_phone_position))) {
                    item.setTitle(getString(R.string.show_map_with_phone_position));

                    // Stale state is turned off for the hidden mode, then the component is
                    // activated and immediately disabled, so the phone position is not drawn.
                    LocationComponentOptions customLocationComponentOptions =
                            LocationComponentOptions.createFromAttributes(this, R.style.mapbox_LocationComponent)
                                    .toBuilder()
                                    .enableStaleState(false)
                                    .build();

                    LocationComponentActivationOptions locationComponentActivationOptions =
                            LocationComponentActivationOptions
                                    .builder(this, mapboxMap.getStyle())
                                    .locationComponentOptions(customLocationComponentOptions)
                                    .useDefaultLocationEngine(true)
                                    .build();

                    mapboxMap.getLocationComponent().activateLocationComponent(locationComponentActivationOptions);

                    // Disable to hide the component
                    mapboxMap.getLocationComponent().setLocationComponentEnabled(false);

                    binding.fab.setVisibility(View.GONE);
                    isLocationEnabled = false;
                } else if (TextUtils.equals(item.getTitle(), getString(R.string.show_map_with_phone_position))) {

                    // Turning the position back on requires both fine and coarse location to be
                    // granted; otherwise isDoublePolicy stays false and the error branch below
                    // runs.
                    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                        LocationComponentOptions customLocationComponentOptions =
                                LocationComponentOptions.createFromAttributes(this, R.style.mapbox_LocationComponent)
                                        .toBuilder()
                                        .enableStaleState(true)
                                        .build();

                        LocationComponentActivationOptions locationComponentActivationOptions =
                                LocationComponentActivationOptions
                                        .builder(this, mapboxMap.getStyle())
                                        .locationComponentOptions(customLocationComponentOptions)
                                        .useDefaultLocationEngine(true)
                                        .build();

                        mapboxMap.getLocationComponent().activateLocationComponent(locationComponentActivationOptions);

                        // Enable to make component visible
                        mapboxMap.getLocationComponent().setLocationComponentEnabled(true);
                        binding.fab.setVisibility(View.VISIBLE);
                        isLocationEnabled = true;
                        // Marks that the component was turned on successfully, so the title
                        // switches back to the hide option.
                        isDoublePolicy = true;
                    } else {
                        isLocationEnabled = false;
                    }

                    if (isDoublePolicy) {
                        item.setTitle(getString(R.string.show_map_without_phone_position));
                    } else {
                        // On failure the title is left on the show-position text, so the user can
                        // try again after granting permission.
                        g.g.b.v.a.f0(activityContext, getString(R.string.gps_error), getString(R.string.explanation_no_gps_enable));
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback is passed on to the MapView, which the Mapbox MapView requires
        // in order to manage its rendering and resources.
        binding.mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.mapView.onStop();

        if (symbolManager != null) {
            // The symbol manager is destroyed on every stop.
            symbolManager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle as the activity's state.
        binding.mapView.onSaveInstanceState(outState);
    }
}
