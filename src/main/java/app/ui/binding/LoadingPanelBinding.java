/*
 * Holds a ConstraintLayout root and the CustomProgressBar inside it, both set once by the
 * constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class LoadingPanelBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  public LoadingPanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }
}
