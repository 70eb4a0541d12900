/*
 * Click listener that dismisses the Snackbar it was built with; the clicked view passed to onClick
 * is never used.
 */
package app.core.di;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCloseListener implements View.OnClickListener {

  public final Snackbar snackbar;

  public SnackbarCloseListener(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final void onClick(View v) {
    // 3: manual dismiss event
    snackbar.dismiss();
  }
}
