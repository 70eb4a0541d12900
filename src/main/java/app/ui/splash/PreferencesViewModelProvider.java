/*
 * Builds a new PreferencesViewModel on each get and fills its preferences from the injected
 * SharedPreferences provider, asking that provider again for every instance it builds.
 */
package app.ui.splash;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class PreferencesViewModelProvider implements Provider {
  public final Provider<SharedPreferences> provider;

  public PreferencesViewModelProvider(Provider<SharedPreferences> provider) {

    this.provider = provider;
  }

  @Override
  public Object get() {
    PreferencesViewModel instance = new PreferencesViewModel();

    instance.preferences = provider.get();

    return instance;
  }
}
