/*
 * Click listener whose only action is to call dismiss on the g_2 passed to its constructor.
 */
package app.core.di;

import android.view.View;

import f.b.c.g_2;

public final class DialogDismissListener implements View.OnClickListener {

  public final g_2 dialog;

  public DialogDismissListener(g_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }
}
