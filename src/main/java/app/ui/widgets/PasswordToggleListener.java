/*
 * Toggles whether a PasswordView shows its password: each click flips passwordVisible, picks the
 * matching eye icon, then sets the stored password again.
 */
package app.ui.widgets;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.PasswordView;

public final class PasswordToggleListener implements android.view.View.OnClickListener {
  public final PasswordView passwordView;

  public PasswordToggleListener(PasswordView passwordView) {
    this.passwordView = passwordView;
  }

  @Override
  public void onClick(android.view.View view) {
    // ^= true inverts the flag and yields the new value, so a now-visible password shows the icon
    // for hiding it.
    boolean visible = passwordView.passwordVisible ^= true;
    passwordView.toggleIcon.setImageResource(
        visible ? R.drawable.ic_baseline_visibility_off_24 : R.drawable.ic_baseline_visibility_24);
    // Re-apply the password so the new visibility takes effect
    passwordView.setPassword(passwordView.password);
  }
}
