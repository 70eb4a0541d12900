/*
 * Plain holder for a switch-and-inputs form. Its constructor takes each view of the layout and
 * keeps the root, the switch, a label, three TextInputEditText fields and one TextInputLayout as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormWithSwitchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText buttonInput;

  @NonNull
  public final TextView labelText;

  /**
   * The switch's checked state is read straight from this widget; the class stores no copy of it.
   */
  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Parameters are positional, and many share a type: three TextInputEditText, three
   * TextInputLayout and three LinearLayoutCompat. A swapped pair compiles silently and binds the
   * wrong view.
   */
  public FormWithSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonInputArea, @NonNull TextInputEditText buttonInput,
      @NonNull TextView labelText, @NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat secondLayout, @NonNull LinearLayoutCompat sendToNodeLayout,
      @NonNull SwitchMaterial enableSwitch, @NonNull TextInputEditText valueInput,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout valueLayout,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputLayout secondLayoutText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.buttonInput = buttonInput;
    this.labelText = labelText;
    this.enableSwitch = enableSwitch;
    this.valueInput = valueInput;
    this.secondInput = secondInput;
    this.inputLayout = inputLayout;
  }
}
