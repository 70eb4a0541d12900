/*
 * Inflates a screen whose LinearLayoutCompat root hosts a FragmentContainerView, and keeps only
 * the root, so the container is reached through the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.brivano.loadsensing.app.gteclink.R;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHolderBinding2 {
  public final LinearLayoutCompat rootLayout;

  public FragmentHolderBinding2(LinearLayoutCompat rootLayout,
      FragmentContainerView fcvFragmentContainer) {
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates activity_set_time, whose fragment container is fcv_set_time.
   */
  public static FragmentHolderBinding2 inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back detached from any
    // view hierarchy.
    View root = inflater.inflate(R.layout.activity_set_time, null, false);
    return new FragmentHolderBinding2((LinearLayoutCompat) root,
        (FragmentContainerView) root.findViewById(R.id.fcv_set_time));
  }
}
