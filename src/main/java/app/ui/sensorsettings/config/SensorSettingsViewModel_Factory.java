package app.ui.sensorsettings.config;

import android.content.Context;
import android.content.SharedPreferences;

import j.a.a;

public final class SensorSettingsViewModel_Factory implements a {
    public final a<Context> contextProvider;

    public final a<SharedPreferences> preferencesProvider;

    public final a<g.f.b.k.d> gsonProvider;

    public SensorSettingsViewModel_Factory(a<Context> context, a<SharedPreferences> preferences,
                                           a<g.f.b.k.d> gson) {
        contextProvider = context;
        preferencesProvider = preferences;
        gsonProvider = gson;
    }

    /**
     * Builds the view model first, then injects context, preferences and gson, so the constructor
     * cannot use them.
     */
    @Override
    public Object get() {
        SensorSettingsViewModel instance = new SensorSettingsViewModel();

        instance.context = contextProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.gson = gsonProvider.get();

        return instance;
    }
}
