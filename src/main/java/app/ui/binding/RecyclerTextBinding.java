/*
 * Holds a list view's LinearLayoutCompat root, its RecyclerView and a title TextView. Every
 * argument is stored and none is looked up, so a null passed in stays null.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding {
  public final LinearLayoutCompat rootLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public RecyclerTextBinding(LinearLayoutCompat rootLayout, RecyclerView recyclerView,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
