/*
 * Holds the fourteen view references of the analog channel configuration screen as typed final
 * fields, set once by the constructor. Nothing here inflates or searches views: whoever builds the
 * layout passes every view in, and the constructor stores each one unchanged. The class has no
 * bind or inflate helper, so its one constructor is the only way to create it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View references for fragment_analog_channel_config.
 */
public final class AnalogChannelConfigBinding {
  /**
   * There is no getRoot method here, so callers read this field directly to reach the top view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final MaterialButton btnWiring;

  @NonNull
  public final LinearLayoutCompat llExplanationSipi;

  @NonNull
  public final LinearLayoutCompat llcNumSensors;

  @NonNull
  public final LinearLayoutCompat llcOutputPower;

  @NonNull
  public final LinearLayoutCompat llcTypeSensor;

  @NonNull
  public final LinearLayoutCompat llcWarmupTime;

  @NonNull
  public final SwitchMaterial smStatus;

  @NonNull
  public final TextInputLayout tilInputType;

  @NonNull
  public final TextInputLayout tilNumSensors;

  @NonNull
  public final TextInputLayout tilOutputPower;

  @NonNull
  public final TextInputLayout tilTypeSensor;

  @NonNull
  public final TextInputLayout tilWarmupTime;

  @NonNull
  public final TextInputLayout tilWarmupTimeUnits;

  public AnalogChannelConfigBinding(@NonNull LinearLayoutCompat root,
      @NonNull MaterialButton btnWiring, @NonNull LinearLayoutCompat llExplanationSipi,
      @NonNull LinearLayoutCompat llcNumSensors, @NonNull LinearLayoutCompat llcOutputPower,
      @NonNull LinearLayoutCompat llcTypeSensor, @NonNull LinearLayoutCompat llcWarmupTime,
      @NonNull SwitchMaterial smStatus, @NonNull TextInputLayout tilInputType,
      @NonNull TextInputLayout tilNumSensors, @NonNull TextInputLayout tilOutputPower,
      @NonNull TextInputLayout tilTypeSensor, @NonNull TextInputLayout tilWarmupTime,
      @NonNull TextInputLayout tilWarmupTimeUnits) {
    this.root = root;
    this.btnWiring = btnWiring;
    this.llExplanationSipi = llExplanationSipi;
    this.llcNumSensors = llcNumSensors;
    this.llcOutputPower = llcOutputPower;
    this.llcTypeSensor = llcTypeSensor;
    this.llcWarmupTime = llcWarmupTime;
    this.smStatus = smStatus;
    this.tilInputType = tilInputType;
    this.tilNumSensors = tilNumSensors;
    this.tilOutputPower = tilOutputPower;
    this.tilTypeSensor = tilTypeSensor;
    this.tilWarmupTime = tilWarmupTime;
    this.tilWarmupTimeUnits = tilWarmupTimeUnits;
  }
}
