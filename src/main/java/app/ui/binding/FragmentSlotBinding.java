/*
 * Keeps only the LinearLayoutCompat root of a layout hosting a fragment; fcvSlot is accepted and
 * dropped.
 */
package app.ui.binding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentSlotBinding {
  public final LinearLayoutCompat rootLayout;

  public FragmentSlotBinding(LinearLayoutCompat rootLayout, FragmentContainerView fcvSlot) {
    this.rootLayout = rootLayout;
  }
}
