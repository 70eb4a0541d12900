/*
 * Holds a list screen's root layout, a button, a RecyclerView and a title text, all passed in by
 * the caller.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListBinding {
  public final LinearLayoutCompat rootLayout;

  public final Button button;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  /**
   * The container argument is accepted but not stored.
   */
  public ButtonListBinding(LinearLayoutCompat rootLayout, Button button,
      LinearLayoutCompat container, RecyclerView recyclerView, TextView titleText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
