/*
 * Keeps a ConstraintLayout root and its SwitchMaterial; the LinearLayoutCompat and the extra View
 * passed in are not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRootBinding {
  public final ConstraintLayout rootView;

  public final SwitchMaterial toggle;

  public SwitchRootBinding(ConstraintLayout rootView, LinearLayoutCompat rootLayout,
      SwitchMaterial toggle, View view) {
    this.rootView = rootView;
    this.toggle = toggle;
  }
}
