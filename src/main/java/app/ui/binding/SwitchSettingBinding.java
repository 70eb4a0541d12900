/*
 * Plain holder for a settings row. The constructor receives the row's icon, title, dividers and
 * switch, and exposes the root and the SwitchMaterial as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchSettingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The setting is read or toggled through this widget; the class keeps no state of its own.
   */
  @NonNull
  public final SwitchMaterial settingSwitch;

  public SwitchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dividerBottom, @NonNull ImageView iconView,
      @NonNull LinearLayout dividerTop, @NonNull SwitchMaterial settingSwitch,
      @NonNull TextView titleTextView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.settingSwitch = settingSwitch;
  }
}
