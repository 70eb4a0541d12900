/*
 * Declares the abstract data-binding base for a list screen, exposing its back button,
 * RecyclerView and included back-button toolbar, plus a public viewModel field and an abstract
 * setter for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jalnotia.JalnoTiaViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  /**
   * Plain public field; nothing in this class writes it, so it stays null until a subclass or
   * caller sets it.
   */
  public JalnoTiaViewModel viewModel;

  /**
   * Only backButton, recyclerView and toolbar are stored; card, errorCard and errorTextView are
   * accepted and dropped.
   */
  public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, CardView card, CardView errorCard, RecyclerView recyclerView,
      ToolbarBackButtonBinding toolbar, TextView errorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable JalnoTiaViewModel viewModel);
}
