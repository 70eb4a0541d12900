/*
 * Holds two LinearLayoutCompat sections and two text views, renamed by position: the first layout
 * becomes root, the second container, the first text name and the second status.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class TwoSectionBinding {
  public final LinearLayoutCompat root;

  public final LinearLayoutCompat container;

  public final TextView name;

  public final TextView status;

  public TwoSectionBinding(LinearLayoutCompat topLayout, LinearLayoutCompat bottomLayout,
      TextView firstText, TextView secondText) {
    this.root = topLayout;
    this.container = bottomLayout;
    this.name = firstText;
    this.status = secondText;
  }
}
