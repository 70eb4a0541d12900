// Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyValue (Mapbox is not served as a jar): a named style property.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
