/*
 * Holds a LinearLayoutCompat row with a title text and a value text, all supplied by the caller
 * and stored unchanged.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class TwoTextBinding {
  public final LinearLayoutCompat rootLayout;

  public final TextView titleText;

  public final TextView valueText;

  public TwoTextBinding(LinearLayoutCompat rootLayout, TextView titleText, TextView valueText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
