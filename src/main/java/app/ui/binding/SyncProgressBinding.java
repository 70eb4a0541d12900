/*
 * Holds the root ConstraintLayout and CustomProgressBar of fragment_set_time_performing, built by
 * the static inflate factory through an id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.brivano.loadsensing.app.gteclink.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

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

  /**
   * Inflates fragment_set_time_performing, a ConstraintLayout holding the countdown bar.
   */
  @NonNull
  public static SyncProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_time_performing, parent, attachToParent);
    // With attachToParent true, LayoutInflater hands back the parent, so the last child of the
    // parent is taken as the new root; a null parent fails here.
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    // pb_set_time must be a CustomProgressBar inside a ConstraintLayout root, or the casts throw.
    return new SyncProgressBinding((ConstraintLayout) root, (CustomProgressBar) root.findViewById(R.id.pb_set_time));
  }
}
