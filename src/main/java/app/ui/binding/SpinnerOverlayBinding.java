/*
 * Holds the root ConstraintLayout and CustomProgressBar of fragment_factory_reset_performing,
 * built by the static inflate factory through an id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.brivano.loadsensing.app.gteclink.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class SpinnerOverlayBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  public SpinnerOverlayBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  /**
   * Inflates fragment_factory_reset_performing, a ConstraintLayout holding the countdown bar.
   */
  @NonNull
  public static SpinnerOverlayBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_factory_reset_performing, parent, attachToParent);
    // When attached, inflate returns the parent, so the new layout is recovered as the parent's
    // last child; parent must be non-null in that case.
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    // Casts assume the root is a ConstraintLayout and that pb_factory_reset is a
    // CustomProgressBar; a missing id yields null.
    return new SpinnerOverlayBinding((ConstraintLayout) root, (CustomProgressBar) root.findViewById(R.id.pb_factory_reset));
  }
}
