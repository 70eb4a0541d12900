// Stand-in for com.mapbox.mapboxsdk.maps.MapView (Mapbox is not served as a jar): only what this app uses.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view over the map's camera: it draws a Web Mercator graticule for the camera's centre and
 * zoom (no tiles are fetched), the symbols of its symbol managers, and the device location when the
 * location component shows it; a tap goes to the map's click listeners as the tapped LatLng.
 */
public class MapView extends FrameLayout {
    private static final double TILE_SIZE = 256.0;

    private final MapboxMap map = new MapboxMap(this);
    private final List<SymbolManager> symbolManagers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LatLng point = fromScreen(e.getX(), e.getY());
                for (g.g.b.p.w.k_2 listener : new ArrayList<>(map.clickListeners)) {
                    if (listener.a(point)) {
                        break;
                    }
                }
                return true;
            }
        });
    }

    /** The map is ready once the view is attached to the UI thread's queue. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    /** A symbol manager draws its symbols on this view while it is registered. */
    public void addSymbolManager(SymbolManager manager) {
        symbolManagers.add(manager);
        invalidate();
    }

    public void removeSymbolManager(SymbolManager manager) {
        symbolManagers.remove(manager);
        invalidate();
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float screenX(double longitude) {
        return (float) (getWidth() / 2.0 + (mercatorX(longitude) - mercatorX(map.target.getLongitude())) * worldSize());
    }

    private float screenY(double latitude) {
        return (float) (getHeight() / 2.0 + (mercatorY(latitude) - mercatorY(map.target.getLatitude())) * worldSize());
    }

    private LatLng fromScreen(float x, float y) {
        double mx = mercatorX(map.target.getLongitude()) + (x - getWidth() / 2.0) / worldSize();
        double my = mercatorY(map.target.getLatitude()) + (y - getHeight() / 2.0) / worldSize();
        double longitude = mx * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(Math.max(-90, Math.min(90, latitude)), longitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean satellite = map.style != null && map.style.uri.contains("satellite");
        canvas.drawColor(satellite ? Color.rgb(46, 61, 42) : Color.rgb(242, 239, 233));
        // Graticule: one line per step of longitude and latitude that keeps lines about 100 px apart.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(satellite ? Color.rgb(90, 110, 80) : Color.rgb(210, 205, 195));
        double step = 360.0;
        while (step > 1e-6 && step / 360.0 * worldSize() > 200) {
            step /= 2;
        }
        LatLng topLeft = fromScreen(0, 0);
        LatLng bottomRight = fromScreen(getWidth(), getHeight());
        for (double lng = Math.floor(topLeft.getLongitude() / step) * step; lng <= bottomRight.getLongitude(); lng += step) {
            float x = screenX(lng);
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (double lat = Math.floor(bottomRight.getLatitude() / step) * step; lat <= topLeft.getLatitude(); lat += step) {
            float y = screenY(lat);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (SymbolManager manager : symbolManagers) {
            for (com.mapbox.mapboxsdk.plugins.annotation.Symbol symbol : manager.symbols()) {
                float x = screenX(symbol.latLng.getLongitude());
                float y = screenY(symbol.latLng.getLatitude());
                Bitmap icon = map.style == null ? null : map.style.images.get(symbol.iconImage);
                if (icon != null) {
                    canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
                }
            }
        }
        android.location.Location location = map.j.shownLocation();
        if (location != null) {
            float density = getResources().getDisplayMetrics().density;
            float x = screenX(location.getLongitude());
            float y = screenY(location.getLatitude());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 9 * density, paint);
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(x, y, 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here: unlike the Mapbox MapView, a drag or pinch neither pans nor
        // zooms, so the camera moves only through calls on the map.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Empty in this stub, whereas the Mapbox MapView uses its lifecycle calls to start, pause and
     * stop its rendering.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /**
     * Only drops the registered symbol managers and click listeners; the Mapbox MapView also tears
     * down its renderer and map here.
     */
    public void onDestroy() {
        symbolManagers.clear();
        map.clickListeners.clear();
    }

    /**
     * Saves nothing in this stub, unlike the Mapbox MapView, which writes its camera and map state
     * into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }
}
