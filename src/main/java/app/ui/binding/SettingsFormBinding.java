/*
 * Holds a settings form's root, two sections, an enable SwitchMaterial and four TextInputLayouts.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat firstSection;

  @NonNull
  public final LinearLayoutCompat secondSection;

  @NonNull
  public final SwitchMaterial enableSwitch;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final TextInputLayout unitLayout;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * Each of the eight arguments is stored in the field with the same name; the four
   * TextInputLayouts share a type, so their order must match the layout.
   */
  public SettingsFormBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat firstSection, @NonNull LinearLayoutCompat secondSection,
      @NonNull SwitchMaterial enableSwitch, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout valueLayout, @NonNull TextInputLayout unitLayout,
      @NonNull TextInputLayout noteLayout) {
    this.rootLayout = rootLayout;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.enableSwitch = enableSwitch;
    this.nameLayout = nameLayout;
    this.valueLayout = valueLayout;
    this.unitLayout = unitLayout;
    this.noteLayout = noteLayout;
  }
}
