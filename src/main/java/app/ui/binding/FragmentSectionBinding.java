/*
 * Holds just the LinearLayoutCompat root around a fragment container; the fcvContent argument is
 * not kept.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentSectionBinding {
  public final LinearLayoutCompat rootLayout;

  public FragmentSectionBinding(LinearLayoutCompat rootLayout,
      FragmentContainerView fcvContent) {
    this.rootLayout = rootLayout;
  }
}
