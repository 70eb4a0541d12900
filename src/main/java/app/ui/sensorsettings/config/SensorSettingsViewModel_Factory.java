/*
 * Builds SensorSettingsViewModel instances for injection. The no-argument constructor runs first
 * and reads App.nodeType; afterwards the three providers' values are assigned to public fields.
 * Code in the constructor cannot use context, preferences or gson, because they are still null
 * while it runs.
 */
package app.ui.sensorsettings.config;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SensorSettingsViewModel_Factory implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    public final Provider<g.f.b.k.d> gsonProvider;

    public SensorSettingsViewModel_Factory(Provider<Context> context, Provider<SharedPreferences> preferences,
                                           Provider<g.f.b.k.d> gson) {
        contextProvider = context;
        preferencesProvider = preferences;
        gsonProvider = gson;
    }

    @Override
    public Object get() {
        SensorSettingsViewModel instance = new SensorSettingsViewModel();

        instance.context = contextProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.gson = gsonProvider.get();

        return instance;
    }
}
