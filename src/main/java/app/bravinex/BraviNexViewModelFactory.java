/*
 * Raw Provider whose get() is typed as Object, so callers must cast the result to
 * BraviNexViewModel; it keeps one provider per dependency and queries all of them each time it
 * builds a view model.
 */
package app.bravinex;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.api.AppVersionApi;
import com.brivano.connection.ConnectionManager;

import javax.inject.Provider;

/**
 * Builds BraviNexViewModel by hand and fills its injected fields from the providers. Every
 * get() call yields a new view model.
 */
public final class BraviNexViewModelFactory implements Provider {
    
    public final javax.inject.Provider<ConnectionManager> gatewayProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<AppVersionApi> settingsProvider;

    /**
     * The argument order differs from the field order: settings comes second, before preferences
     * and context.
     */
    public BraviNexViewModelFactory(javax.inject.Provider<ConnectionManager> gatewayProvider,
                                        javax.inject.Provider<AppVersionApi> settingsProvider,
                                        javax.inject.Provider<SharedPreferences> preferencesProvider,
                                        javax.inject.Provider<Context> contextProvider) {

        this.gatewayProvider = gatewayProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The view model is created with its injected fields unset and they are assigned below, so
        // nothing run during construction can rely on them.
        BraviNexViewModel instance = new BraviNexViewModel();

        // Each provider's get() runs once per view model, so whether instances are shared depends
        // on that provider's scope.
        instance.connectionManager = gatewayProvider.get();
        instance.settings = settingsProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.context = contextProvider.get();
        return instance;
    }
}
