// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager (Mapbox is not served as a jar): only what
// this app uses. Fields d = the layer properties the manager keeps, j = its layer.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the map's markers and has the map view draw them, until destroyed. */
public class SymbolManager {

    public final Map<String, PropertyValue<?>> d = new HashMap<>();
    public final SymbolLayer j = new SymbolLayer();
    private final MapView mapView;
    private final List<Symbol> symbols = new ArrayList<>();

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapView = mapView;
        mapView.addSymbolManager(this);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(options.latLng, options.iconImage);
        symbols.add(symbol);
        mapView.invalidate();
        return symbol;
    }

    public void deleteAll() {
        symbols.clear();
        mapView.invalidate();
    }

    public void onDestroy() {
        symbols.clear();
        mapView.removeSymbolManager(this);
    }

    /** The markers, for the map view to draw. */
    public List<Symbol> symbols() {
        return symbols;
    }
}
