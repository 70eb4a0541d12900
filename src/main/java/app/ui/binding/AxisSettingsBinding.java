/*
 * Wraps an already inflated configuration view and exposes its root, an auto setup button, a depth
 * field with its switch and input layout, and a units label. bind looks up each view by id and
 * passes the results to the constructor. The constructor drops every argument it has no field for.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.gteclink.R;

public final class AxisSettingsBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final TextInputEditText editText;

  public final SwitchMaterial toggle;

  public final TextInputLayout inputLayout;

  public final TextView label;

  /**
   * Only six of the twelve arguments are stored: rootView, button, editText, toggle,
   * layoutContainer as inputLayout, and textView, not logo, as label.
   */
  public AxisSettingsBinding(ConstraintLayout rootView, LinearLayout linearLayout,
      MaterialButton button, TextInputEditText editText, ImageView imageView,
      LinearLayout optionOneLayout, LinearLayoutCompat rootLayout, SwitchMaterial toggle,
      TextInputLayout layoutContainer, TextView logo, TextView textView, View view) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.toggle = toggle;
    this.inputLayout = layoutContainer;
    this.label = textView;
  }

  /** Binds fragment_dig_geoflex_configuration; the views that are not kept are passed as null. */
  public static AxisSettingsBinding bind(View view) {
    // The view itself must be the ConstraintLayout root, or the cast throws ClassCastException. An
    // id missing from the layout makes findViewById return null, and the matching field is then
    // null with no check here.
    return new AxisSettingsBinding((ConstraintLayout) view, null, view.findViewById(R.id.btnAutosetup),
        view.findViewById(R.id.etDepth), null, null, null, view.findViewById(R.id.swDepth),
        view.findViewById(R.id.tilDepth), null, view.findViewById(R.id.tvDepthUnits), null);
  }
}
