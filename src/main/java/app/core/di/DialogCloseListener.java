/*
 * Click listener that calls dismiss on its stored g_2, whichever view was clicked.
 */
package app.core.di;

import android.view.View;

import f.b.c.g_2;

public final class DialogCloseListener implements View.OnClickListener {

  public final g_2 dialog;

  public DialogCloseListener(g_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
