/*
 * Plain holder for a layout with one button and an included back-button toolbar binding; all three
 * fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonWithToolbarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ToolbarBackButtonBinding toolbarLayout;

  public ButtonWithToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ToolbarBackButtonBinding toolbarLayout) {
    this.rootView = rootView;
    this.button = button;
    this.toolbarLayout = toolbarLayout;
  }
}
