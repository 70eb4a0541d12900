/*
 * Stores seven views of the dig configuration screen as final fields. There is no lookup or
 * inflate helper, so the caller must locate every view before constructing it, and the fields
 * never change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View references for fragment_dig_configuration: the model spinner, the manufacturer and model
 * texts, the separator and the container of the model's configuration fragment.
 */
public final class DigConfigurationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final Spinner spinnerModels;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final View viewSeparator;

  /**
   * The three TextView arguments are positional, so reordering tvDescription, tvManufacturerName
   * and tvModel at a call site compiles and binds the wrong texts.
   */
  public DigConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvProtocolExplanation, @NonNull FrameLayout flFragmentContainer,
      @NonNull ConstraintLayout root, @NonNull Spinner spinnerModels,
      @NonNull TextView tvDescription, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvModel, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.spinnerModels = spinnerModels;
    this.tvDescription = tvDescription;
    this.tvManufacturerName = tvManufacturerName;
    this.tvModel = tvModel;
    this.viewSeparator = viewSeparator;
  }
}
