/*
 * Holds a root layout, an inner container and a label supplied by the caller; the ImageView
 * argument is accepted but not kept.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ContainerTextBinding {
  public final LinearLayoutCompat rootLayout;

  public final LinearLayoutCompat container;

  public final TextView label;

  public ContainerTextBinding(LinearLayoutCompat rootLayout, ImageView imageView,
      LinearLayoutCompat container, TextView label) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.label = label;
  }
}
