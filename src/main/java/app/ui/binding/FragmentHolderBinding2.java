package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

/**
 * Only the root layout is kept. The fragment container argument is not stored.
 */
public final class FragmentHolderBinding2 {
  public final LinearLayoutCompat rootLayout;

  public FragmentHolderBinding2(LinearLayoutCompat rootLayout,
      FragmentContainerView fcvFragmentContainer) {
    this.rootLayout = rootLayout;
  }
}
