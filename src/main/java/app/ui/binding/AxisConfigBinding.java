/*
 * Holds final references to the views of one axis configuration row: a ConstraintLayout root, a
 * text input with its layout, a label, a switch and a divider. Nothing here inflates or looks up
 * views, so the caller builds the object once from views it already has.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AxisConfigBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText editText;

  public final TextView label;

  public final LinearLayoutCompat rootLayout;

  public final SwitchMaterial toggle;

  public final TextInputLayout inputLayout;

  public final View divider;

  /**
   * mainContainer is accepted but kept nowhere, and the layoutContainer argument is stored as
   * inputLayout.
   */
  public AxisConfigBinding(ConstraintLayout rootView, LinearLayout mainContainer,
      TextInputEditText editText, TextView label, LinearLayoutCompat rootLayout,
      SwitchMaterial toggle, TextInputLayout layoutContainer, View divider) {
    this.rootView = rootView;
    this.editText = editText;
    this.label = label;
    this.rootLayout = rootLayout;
    this.toggle = toggle;
    this.inputLayout = layoutContainer;
    this.divider = divider;
  }
}
