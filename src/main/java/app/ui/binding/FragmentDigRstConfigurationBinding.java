/*
 * Inflates fragment_dig_rst_configuration and keeps the root and its one switch, found by the id
 * swIpi, as final fields. inflate is the entry point; getRoot returns the root as a plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.gteclink.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View references for fragment_dig_rst_configuration: the enable switch; the address list goes
 * into addressesListContainer.
 */
public final class FragmentDigRstConfigurationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial swIpi;

  public FragmentDigRstConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial swIpi) {
    this.rootView = rootView;
    this.swIpi = swIpi;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * As with the other inflate helpers, a true attachToParent makes LayoutInflater return parent,
   * so the switch is then searched under parent.
   */
  @NonNull
  public static FragmentDigRstConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dig_rst_configuration, parent, attachToParent);
    return new FragmentDigRstConfigurationBinding((ConstraintLayout) root,
        (SwitchMaterial) root.findViewById(R.id.swIpi));
  }
}
