/*
 * Stores the views handed to its constructor; it performs no lookup, so the caller must find all
 * eight views before building it.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the new-version dialog. Only the buttons and the URL text are kept.
 */
public final class NewVersionDialogBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final Button btnUpdateApp;

  @NonNull
  public final TextView tvResourceUrl;

  /**
   * Arguments are positional: tvResourceUrl is the seventh, between tvExplanationText and tvTitle,
   * and all three are TextViews, so a misordered call compiles and keeps the wrong text as the URL
   * view.
   */
  public NewVersionDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCancel,
      @NonNull ImageView btnCopy, @NonNull Button btnUpdateApp, @NonNull LinearLayoutCompat llcUrlInput,
      @NonNull TextView tvExplanationText, @NonNull TextView tvResourceUrl, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.btnUpdateApp = btnUpdateApp;
    this.tvResourceUrl = tvResourceUrl;
  }
}
