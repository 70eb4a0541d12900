/*
 * Inflates fragment_dig_measurand_configuration and keeps the root and its six controls as typed
 * final fields. inflate is the entry point: it builds the view tree, looks up each control by id
 * and passes them to the constructor in parameter order. getRoot hands the root back as a plain
 * View, for example for a fragment's onCreateView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.gteclink.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View references for fragment_dig_measurand_configuration: the two protocol choices, the
 * low-power note and icon, the number of segments and the update button.
 */
public final class FragmentDigMeasurandConfigurationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdateProtocol;

  @NonNull
  public final TextInputEditText etNumberOfSegments;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RadioButton rbLowPowerProtocol;

  @NonNull
  public final RadioButton rbRegularProtocol;

  @NonNull
  public final TextView tvLowPower;

  public FragmentDigMeasurandConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdateProtocol, @NonNull TextInputEditText etNumberOfSegments,
      @NonNull ImageView ivInfo, @NonNull RadioButton rbLowPowerProtocol,
      @NonNull RadioButton rbRegularProtocol, @NonNull TextView tvLowPower) {
    this.rootView = rootView;
    this.btnUpdateProtocol = btnUpdateProtocol;
    this.etNumberOfSegments = etNumberOfSegments;
    this.ivInfo = ivInfo;
    this.rbLowPowerProtocol = rbLowPowerProtocol;
    this.rbRegularProtocol = rbRegularProtocol;
    this.tvLowPower = tvLowPower;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters to the inflated root even when attachToParent is false.
   */
  @NonNull
  public static FragmentDigMeasurandConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater returns parent rather than the new layout's root,
    // and the cast and lookups below run on that returned view.
    View root = inflater.inflate(R.layout.fragment_dig_measurand_configuration, parent,
        attachToParent);
    // Each found view is cast to its parameter type, so a view of another class under one of these
    // ids throws ClassCastException here. The two RadioButtons go in low-power first, matching the
    // parameter order.
    return new FragmentDigMeasurandConfigurationBinding((ConstraintLayout) root,
        (Button) root.findViewById(R.id.btnUpdateProtocol),
        (TextInputEditText) root.findViewById(R.id.etNumberOfSegments),
        (ImageView) root.findViewById(R.id.ivInfo),
        (RadioButton) root.findViewById(R.id.rbLowPowerProtocol),
        (RadioButton) root.findViewById(R.id.rbRegularProtocol),
        (TextView) root.findViewById(R.id.tvLowPower));
  }
}
