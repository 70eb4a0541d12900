/*
 * Stateless mapper that unwraps a SingleEvent by reading its value field directly, so the read
 * does not go through getIfNotHandled.
 */
package app.ralbevan;

import android.location.Location;

import app.ui.filters.SingleEvent;

import java.util.function.Function;

public final class LocationExtractor implements Function<SingleEvent<Location>, Location> {

    public static final LocationExtractor instance = new LocationExtractor();

    @Override
    public Location apply(SingleEvent<Location> locationSingleEvent) {
        return locationSingleEvent.value;
    }
}
