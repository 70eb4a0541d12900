/*
 * Injection provider that builds a new SetLastConfigViewModel on each get call and fills its
 * context, preferences and repository from the three wrapped providers. Each call asks every
 * wrapped provider once, so whether these objects are shared depends on those providers. All other
 * fields keep their defaults until the screen sets them.
 */
package g.i.a.a.j0.e.setlastconfig;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.filters.DesCipher;

import javax.inject.Provider;

public final class SetLastConfigViewModelProvider implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    public final Provider<DesCipher> repositoryProvider;

    public SetLastConfigViewModelProvider(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<DesCipher> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        SetLastConfigViewModel instance = new SetLastConfigViewModel();
        instance.context = this.contextProvider.get();
        instance.preferences = this.preferencesProvider.get();
        instance.repository = this.repositoryProvider.get();
        return instance;
    }
}
