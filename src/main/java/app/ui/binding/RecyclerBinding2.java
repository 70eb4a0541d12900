/*
 * Pairs a LinearLayout root with the RecyclerView inside it, both supplied by the caller and
 * stored as given.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 {
  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public RecyclerBinding2(LinearLayout rootLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }
}
