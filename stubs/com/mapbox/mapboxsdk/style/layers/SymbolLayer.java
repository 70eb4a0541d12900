// Stand-in for com.mapbox.mapboxsdk.style.layers.SymbolLayer (Mapbox is not served as a jar): only what this app
// uses. c(PropertyValue...) = setProperties.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

/** The layer a symbol manager draws its symbols in, with its style properties by name. */
public class SymbolLayer {

    final Map<String, PropertyValue<?>> properties = new HashMap<>();

    public SymbolLayer() {
    }

    /** setProperties */
    public void c(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }
}
