/*
 * Records acceptance of the terms under PREF_IS_CONDITIONS_ACCEPTED in the view model's
 * SharedPreferences, then moves on to the welcome screen.
 */
package app.ui.splash;

import android.content.SharedPreferences;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.splashscreen.TermsAndConditionsFragment;

public final class AcceptTermsClickListener implements View.OnClickListener {
  public final TermsAndConditionsFragment fragment;

  public AcceptTermsClickListener(TermsAndConditionsFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    SharedPreferences.Editor editor = fragment.viewModel.preferences.edit();

    editor.putBoolean("PREF_IS_CONDITIONS_ACCEPTED", true);
    // apply updates the in-memory preferences at once and writes to disk asynchronously, so the
    // click does not block on storage.
    editor.apply();

    fragment.navigator.openWelcomeScreen();
  }
}
