package app.ui.splash;

import android.content.SharedPreferences;

public final class PreferencesViewModelProvider implements j.a.a {
  public final j.a.a<SharedPreferences> provider;

  public PreferencesViewModelProvider(j.a.a<SharedPreferences> provider) {

    this.provider = provider;
  }

  /**
   * Each call builds a new view model and gives it preferences from the wrapped provider.
   */
  @Override
  public Object get() {
    PreferencesViewModel instance = new PreferencesViewModel();

    instance.preferences = provider.get();

    return instance;
  }
}
