/*
 * Holds a LinearLayout root and the TextInputEditText inside it.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LinearInputBinding {
  public final LinearLayout rootLayout;

  public final TextInputEditText editText;

  /**
   * The inner linearLayout and the TextInputLayout are accepted but not kept, so the input layout
   * has to be found through the root.
   */
  public LinearInputBinding(LinearLayout rootLayout, TextInputEditText editText,
      LinearLayout linearLayout, TextInputLayout layoutContainer) {
    this.rootLayout = rootLayout;
    this.editText = editText;
  }
}
