/*
 * Dependency-injection provider that builds a new SetupWizardViewModel on each get() and fills its
 * context, prefs, repository and gson fields from four injected providers. The view model's
 * constructor runs before these fields are set, so the constructor must not use them. Each get()
 * call asks every provider for a value again.
 */
package app.setupwizard.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.filters.DesCipher;

import g.f.b.k.d;

import javax.inject.Provider;

public final class RadioSetupViewModelFactory implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<d> settingsProvider;

    public final Provider<DesCipher> repositoryProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * The parameter order (context, preferences, repository, settings) differs from the field
     * order, and callers must pass arguments in this order.
     */
    public RadioSetupViewModelFactory(Provider<Context> contextProvider,
                                      Provider<SharedPreferences> sharedPreferencesProvider,
                                      Provider<DesCipher> repositoryProvider,
                                      Provider<d> settingsProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SetupWizardViewModel get() {
        // Each call returns a separate instance; nothing is cached here.
        SetupWizardViewModel viewModel = new SetupWizardViewModel();
        viewModel.context = contextProvider.get();
        viewModel.prefs = sharedPreferencesProvider.get();
        viewModel.repository = repositoryProvider.get();
        viewModel.gson = settingsProvider.get();
        return viewModel;
    }

}
