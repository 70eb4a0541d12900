/*
 * Holds a root ConstraintLayout, its CustomProgressBar and the binding of an included close-button
 * toolbar.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class UploadProgressBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final ToolbarCloseButtonBinding toolbar;

  /**
   * All three arguments are stored as given; unlike the other toolbar bindings here, this one is a
   * ToolbarCloseButtonBinding.
   */
  public UploadProgressBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomProgressBar progressBar, @NonNull ToolbarCloseButtonBinding toolbar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
}
