/*
 * Holds only the root LinearLayoutCompat of a layout; the FragmentContainerView argument is
 * accepted but not stored.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding2 {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  public FragmentHostBinding2(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FragmentContainerView fcvFragment) {
    this.rootLayout = rootLayout;
  }
}
