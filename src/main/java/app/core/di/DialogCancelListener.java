/*
 * Click listener that only calls dismiss on the g_2 it was built with and ignores the clicked
 * view.
 */
package app.core.di;

import android.view.View;

import f.b.c.g_2;

public final class DialogCancelListener implements View.OnClickListener {

  public final g_2 dialog;

  public DialogCancelListener(g_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
