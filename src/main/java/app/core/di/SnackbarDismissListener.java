/*
 * Dismisses its stored Snackbar on any click, no matter which view the listener is attached to.
 */
package app.core.di;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {

  public final Snackbar snackbar;

  public SnackbarDismissListener(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final void onClick(View v) {
    // 3: manual dismiss event
    snackbar.dismiss();
  }
}
