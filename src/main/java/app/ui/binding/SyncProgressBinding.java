package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

/**
 * Holds the root layout and its progress bar. Both are fixed at construction and must not be null.
 */
public final class SyncProgressBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  public SyncProgressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }
}
