/*
 * Finds the five views of the addresses list under a given root and keeps them, with the root, as
 * typed final fields. bind does the lookups; the constructor only stores views that were already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brivano.loadsensing.app.gteclink.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View references for fragment_addresses_list: the address input, the add button, the chip that
 * previews the next number and the two columns the address chips go into.
 */
public final class FragmentAddressesListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Chip addressChip;

  @NonNull
  public final LinearLayout cgAddressesLeft;

  @NonNull
  public final LinearLayout cgAddressesRight;

  public FragmentAddressesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText addressInput, @NonNull Button addButton,
      @NonNull Chip addressChip, @NonNull LinearLayout cgAddressesLeft,
      @NonNull LinearLayout cgAddressesRight) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addButton = addButton;
    this.addressChip = addressChip;
    this.cgAddressesLeft = cgAddressesLeft;
    this.cgAddressesRight = cgAddressesRight;
  }

  /**
   * The root must itself be a LinearLayout or the cast throws ClassCastException. Field names
   * differ from the ids: etAddress becomes addressInput, btnAdd addButton and cpIncomingAddress
   * addressChip, while the two column ids keep their names. findViewById returns null for an id
   * absent from the layout, and that null would be stored as is.
   */
  @NonNull
  public static FragmentAddressesListBinding bind(@NonNull View view) {
    return new FragmentAddressesListBinding((LinearLayout) view,
        (TextInputEditText) view.findViewById(R.id.etAddress),
        (Button) view.findViewById(R.id.btnAdd),
        (Chip) view.findViewById(R.id.cpIncomingAddress),
        (LinearLayout) view.findViewById(R.id.cgAddressesLeft),
        (LinearLayout) view.findViewById(R.id.cgAddressesRight));
  }
}
