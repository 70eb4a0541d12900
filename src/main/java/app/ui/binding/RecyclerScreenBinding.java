/*
 * Holds a layout's root LinearLayoutCompat, two buttons and a RecyclerView.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Six arguments come in, but only rootLayout, primaryButton, secondaryButton and recyclerView
   * are stored; title and subtitle are dropped.
   */
  public RecyclerScreenBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
  }
}
