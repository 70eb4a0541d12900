/*
 * Plain holder pairing a layout's root container with its CustomProgressBar. Both are final and
 * set once, so callers reach the bar without looking it up by id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class ProgressBarLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomProgressBar pbProgressBar;

  public ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar pbProgressBar) {
    this.rootView = rootView;
    this.pbProgressBar = pbProgressBar;
  }
}
