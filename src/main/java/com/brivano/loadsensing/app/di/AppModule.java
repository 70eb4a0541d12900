/*
 * Creates the application-wide objects from the Application it is given: the application as
 * Context, the default shared preferences, a DES cipher and the client for the app version API.
 * Each method builds or looks up its object on every call, and AppComponent wraps them as
 * providers.
 */
package com.brivano.loadsensing.app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.network.api.AppVersionApi;
import app.ui.filters.DesCipher;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the application-wide objects that AppComponent hands to the view model providers.
 */
public class AppModule {

    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public SharedPreferences providePreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public DesCipher provideCipher() {
        return new DesCipher();
    }

    public AppVersionApi provideAppVersionApi() {
        // The base address is read from the loadsensing.server system property, with a built-in
        // fallback, and the fixed mobile app path is appended to it. Retrofit needs a base URL
        // that ends in a slash, and the appended path supplies it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("loadsensing.server", "https://updates.example") + "/industrial/mobile_app/")
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks reach the screens on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(AppVersionApi.class);
    }
}
