/*
 * Keeps only the ConstraintLayout root of a configuration view; the LinearLayout argument is
 * discarded.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConfigRootBinding {
  public final ConstraintLayout rootView;

  public ConfigRootBinding(ConstraintLayout rootView, LinearLayout rootLayout) {
    this.rootView = rootView;
  }
}
