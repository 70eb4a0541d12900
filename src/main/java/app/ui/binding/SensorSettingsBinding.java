/*
 * Holds the views of a settings layout: a CheckBox, a CustomProgressBar, three LinearLayoutCompat
 * sections, two SwitchCompat toggles and two TextInputLayouts. The constructor takes thirteen
 * views in a fixed order and keeps ten of them.
 */
package app.ui.binding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class SensorSettingsBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat sectionOne;

  @NonNull
  public final LinearLayoutCompat sectionTwo;

  @NonNull
  public final LinearLayoutCompat sectionThree;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  /**
   * Holds the view passed as unitLayout, the twelfth argument.
   */
  @NonNull
  public final TextInputLayout inputOne;

  @NonNull
  public final TextInputLayout inputTwo;

  /**
   * sectionThree is the eighth argument, after fcvLayout and fcvFragment, which are not stored,
   * just like editText. Because many arguments share the LinearLayoutCompat type, a swapped order
   * still compiles.
   */
  public SensorSettingsBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull CheckBox checkBox,
      @NonNull CustomProgressBar progressBar, @NonNull LinearLayoutCompat sectionOne,
      @NonNull LinearLayoutCompat sectionTwo, @NonNull LinearLayoutCompat fcvLayout,
      @NonNull LinearLayoutCompat fcvFragment, @NonNull LinearLayoutCompat sectionThree,
      @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout unitLayout,
      @NonNull TextInputLayout inputTwo) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.progressBar = progressBar;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.inputOne = unitLayout;
    this.inputTwo = inputTwo;
  }
}
