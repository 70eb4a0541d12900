package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Two layouts and two texts of the same types. Swapping arguments compiles silently, so their
 * order must follow the parameter names.
 */
public final class TwoSectionBinding {
  public final LinearLayoutCompat topLayout;

  public final LinearLayoutCompat bottomLayout;

  public final TextView firstText;

  public final TextView secondText;

  public TwoSectionBinding(LinearLayoutCompat topLayout, LinearLayoutCompat bottomLayout,
      TextView firstText, TextView secondText) {
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
