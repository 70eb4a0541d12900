/*
 * Holds the SharedPreferences that PreferencesViewModelProvider sets. Its a() method releases
 * nothing.
 */
package app.ui.splash;

import android.content.SharedPreferences;

public class PreferencesViewModel extends f.q.t {
  public SharedPreferences preferences;

  @Override
  public void a() {
    // Nothing to release.
  }
}
