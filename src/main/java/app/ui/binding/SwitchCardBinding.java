/*
 * Holds the views of a card with a switch, a button, two TextInputLayouts, an inner container and
 * a text label, all handed in by the caller and kept as final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class SwitchCardBinding {
  public final LinearLayoutCompat rootLayout;

  public final MaterialButton button;

  public final CardView card;

  public final LinearLayoutCompat container;

  public final SwitchMaterial toggle;

  public final TextInputLayout inputLayout;

  public final TextInputLayout layoutContainer;

  public final TextView logo;

  /**
   * Nothing is looked up or checked here, so a null argument leaves its field null.
   */
  public SwitchCardBinding(LinearLayoutCompat rootLayout, MaterialButton button, CardView card,
      LinearLayoutCompat container, SwitchMaterial toggle, TextInputLayout layoutContainer,
      TextInputLayout inputLayout, TextView logo) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.card = card;
    this.container = container;
    this.toggle = toggle;
    this.inputLayout = layoutContainer;
    this.layoutContainer = inputLayout;
    this.logo = logo;
  }
}
