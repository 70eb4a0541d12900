/*
 * Plain holder for the views of an options form. It exposes the root, the submit button, the input
 * field, an icon, two radio buttons and a title through final fields assigned once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class CoverageOptionsBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconView;

  /**
   * The two radio buttons are separate fields and nothing in this class links them, so keeping
   * only one checked is left to the caller.
   */
  @NonNull
  public final AppCompatRadioButton optionOneRadio;

  @NonNull
  public final AppCompatRadioButton optionTwoRadio;

  @NonNull
  public final TextView titleText;

  public CoverageOptionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton submitButton, @NonNull EditText inputField,
      @NonNull ImageView iconView, @NonNull LinearLayout optionOneLayout,
      @NonNull LinearLayoutCompat inputLayout, @NonNull LinearLayoutCompat optionTwoLayout,
      @NonNull AppCompatRadioButton optionOneRadio, @NonNull AppCompatRadioButton optionTwoRadio,
      @NonNull TextView optionOneTitle, @NonNull TextView titleTextView,
      @NonNull TextView optionTwoTitle, @NonNull View optionsView) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.iconView = iconView;
    this.optionOneRadio = optionOneRadio;
    this.optionTwoRadio = optionTwoRadio;
    this.titleText = titleTextView;
  }
}
