/*
 * Opens the terms screen. Each click creates a new TermsAndConditionsFragment and replaces the
 * content of fcv_splash_screen with it, using the navigator's forward replace.
 */
package app.ui.splash;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.splashscreen.AppInfoFragment;
import com.brivano.loadsensing.app.ui.screens.splashscreen.TermsAndConditionsFragment;

public final class OpenTermsClickListener implements View.OnClickListener {
  public final AppInfoFragment fragment;

  public OpenTermsClickListener(AppInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.navigator.replaceFragmentForward(new TermsAndConditionsFragment(), R.id.fcv_splash_screen);
  }
}
