/*
 * Holds a LinearLayout root and a RecyclerView stored as resources. Both are passed in through the
 * constructor and exposed as final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
  @NonNull
  public final RecyclerView resources;

  @NonNull
  public final LinearLayout rootView;

  public RecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.resources = recyclerView;
  }
}
