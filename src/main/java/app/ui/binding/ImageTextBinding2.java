/*
 * Holds a LinearLayout root and its title text; the ImageView passed in is dropped, so the image
 * is reached only through the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBinding2 {
  public final LinearLayout rootLayout;

  public final TextView titleText;

  public ImageTextBinding2(LinearLayout rootLayout, ImageView imageView, TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
