/*
 * Keeps the six views of the abstract dialog as final fields, set once by the constructor. No
 * lookup happens here, so the caller must find or inflate every view first.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the views of the dialog_abstract layout: two buttons, a progress bar, a description and
 * a title.
 */
public final class DialogAbstractBinding {
  @NonNull
  public final LinearLayoutCompat root;
  @NonNull
  public final Button btnNegative;
  @NonNull
  public final Button btnPositive;
  @NonNull
  public final ProgressBar pbLoading;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvTitle;

  /**
   * btnNegative comes before btnPositive and tvDescription before tvTitle; each pair shares a
   * type, so swapping them at a call site compiles and silently swaps the views.
   */
  public DialogAbstractBinding(@NonNull LinearLayoutCompat root, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.pbLoading = pbLoading;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
