/*
 * Holds the views of a form layout with two LinearLayoutCompat sections, two SwitchCompat toggles,
 * two TextInputLayouts and a CustomProgressBar. The constructor keeps eight of its eleven
 * arguments, and two of the fields come from arguments whose names differ from the field names.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class SensorFormBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  /**
   * Holds the view passed as fdsLayout, the fourth argument, not the one passed as sectionOne.
   */
  @NonNull
  public final LinearLayoutCompat sectionOne;

  @NonNull
  public final LinearLayoutCompat sectionTwo;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  /**
   * Holds the view passed as unitLayout.
   */
  @NonNull
  public final TextInputLayout inputOne;

  @NonNull
  public final TextInputLayout inputTwo;

  /**
   * Arguments must be given in this exact order; rdsLayout, editText and the parameter named
   * sectionOne are not stored.
   */
  public SensorFormBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull CustomProgressBar progressBar, @NonNull LinearLayoutCompat sectionOne,
      @NonNull LinearLayoutCompat fdsLayout, @NonNull LinearLayoutCompat sectionTwo,
      @NonNull LinearLayoutCompat rdsLayout, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout unitLayout, @NonNull TextInputLayout inputTwo) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.sectionOne = fdsLayout;
    this.sectionTwo = sectionTwo;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.inputOne = unitLayout;
    this.inputTwo = inputTwo;
  }
}
