/*
 * Injection provider returning a new LocationViewModel on every get; Holder's single INSTANCE is
 * created the first time Holder is accessed.
 */
package app.getlocation.ui;

import javax.inject.Provider;

public final class LocationViewModelProvider implements Provider<LocationViewModel> {

    @Override
    public final LocationViewModel get() {
        return new LocationViewModel();
    }

    public static final class Holder {
        public static final LocationViewModelProvider INSTANCE = new LocationViewModelProvider();
    }
}
