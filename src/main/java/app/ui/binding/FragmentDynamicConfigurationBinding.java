/*
 * Turns an already inflated dynamic configuration view into twelve typed references through bind,
 * which looks up each id under the given root. The two threshold rows have the same shape, a
 * decrease button, the threshold text and an increase button, and each row is also kept whole as a
 * group field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * View references for fragment_dynamic_configuration: the output parameter and dynamic range
 * spinners and the two threshold rows. The ISO row (0 to 60 mm/s) is the PPV threshold and the DIN
 * row (55 to 100) the MTVV threshold; the dynamic range row is the PPV-only thresholdGroup.
 */
public final class FragmentDynamicConfigurationBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final Spinner spModels;

  @NonNull
  public final Spinner spDynamicRange;

  @NonNull
  public final EditText etTransmissionThresholdDin;

  @NonNull
  public final Button btnDecreaseDin;

  @NonNull
  public final Button btnIncreaseDin;

  @NonNull
  public final EditText etTransmissionThresholdIso;

  @NonNull
  public final Button btnDecreaseIso;

  @NonNull
  public final Button btnIncreaseIso;

  @NonNull
  public final LinearLayoutCompat thresholdGroup;

  @NonNull
  public final LinearLayoutCompat ppvGroup;

  @NonNull
  public final LinearLayoutCompat mtvvGroup;

  /**
   * Parameter order differs from field order: each group comes just before its own controls, and
   * the DIN row's arguments precede the ISO row's.
   */
  public FragmentDynamicConfigurationBinding(@NonNull LinearLayoutCompat root,
      @NonNull Spinner spModels, @NonNull LinearLayoutCompat thresholdGroup,
      @NonNull Spinner spDynamicRange, @NonNull LinearLayoutCompat mtvvGroup,
      @NonNull Button btnDecreaseDin, @NonNull EditText etTransmissionThresholdDin,
      @NonNull Button btnIncreaseDin, @NonNull LinearLayoutCompat ppvGroup,
      @NonNull Button btnDecreaseIso, @NonNull EditText etTransmissionThresholdIso,
      @NonNull Button btnIncreaseIso) {
    this.root = root;
    this.spModels = spModels;
    this.thresholdGroup = thresholdGroup;
    this.spDynamicRange = spDynamicRange;
    this.mtvvGroup = mtvvGroup;
    this.btnDecreaseDin = btnDecreaseDin;
    this.etTransmissionThresholdDin = etTransmissionThresholdDin;
    this.btnIncreaseDin = btnIncreaseDin;
    this.ppvGroup = ppvGroup;
    this.btnDecreaseIso = btnDecreaseIso;
    this.etTransmissionThresholdIso = etTransmissionThresholdIso;
    this.btnIncreaseIso = btnIncreaseIso;
  }

  /**
   * findViewById is generic in the view type, so each result is inferred from the parameter it
   * fills and no cast is written; a view of the wrong class still fails at run time with
   * ClassCastException. Because arguments are positional, swapping btn_decrease_din and
   * btn_increase_din, or the two threshold groups, compiles and binds the wrong views.
   * llc_threshold_din ends up as mtvvGroup and llc_threshold_iso as ppvGroup.
   */
  public static FragmentDynamicConfigurationBinding bind(View view) {
    return new FragmentDynamicConfigurationBinding((LinearLayoutCompat) view,
        view.findViewById(R.id.sp_models), view.findViewById(R.id.llc_dynamic_range),
        view.findViewById(R.id.sp_dynamic_range), view.findViewById(R.id.llc_threshold_din),
        view.findViewById(R.id.btn_decrease_din), view.findViewById(R.id.et_transmission_threshold_din),
        view.findViewById(R.id.btn_increase_din), view.findViewById(R.id.llc_threshold_iso),
        view.findViewById(R.id.btn_decrease_iso), view.findViewById(R.id.et_transmission_threshold_iso),
        view.findViewById(R.id.btn_increase_iso));
  }
}
