package app.core.di;

import android.view.View;

import f.b.c.g_2;

/**
 * Calls dismiss on the g_2 first, then forwards the same clicked view to the wrapped listener,
 * which must be non-null.
 */
public final class DialogDismissChainListener implements View.OnClickListener {

  public final g_2 dialog;
  public final View.OnClickListener listener;

  public DialogDismissChainListener(g_2 dialog, View.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    listener.onClick(v);
  }
}
