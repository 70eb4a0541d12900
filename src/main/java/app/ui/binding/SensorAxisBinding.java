/*
 * Declares the data binding base for the radio coverage test layout. It holds five radio buttons,
 * four action buttons, the status and cloud settings panels, an included back-button toolbar
 * binding, three TextInputLayouts and two text views. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores the views it is given.
 * setViewModel is left abstract for a concrete subclass. inflate is the entry point, and the class
 * of the object it returns is whatever data binding registers for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.brivano.loadsensing.app.gteclink.R;

import app.ralbevan.RalbeVanViewModel;

/**
 * Abstract base holding the views of the axis screen bound to RalbeVanViewModel.
 */
public abstract class SensorAxisBinding extends ViewDataBinding {
  /**
   * Assigned 0 once in the static initializer below and final afterwards.
   */
  public static final int DEFAULT_VALUE;

  /**
   * Public and not final, so it stays null until some code assigns it; nothing in this class reads
   * it.
   */
  public RalbeVanViewModel mViewModel;

  public final Button finishButton;

  public final AppCompatRadioButton cloudV1Radio;

  public final AppCompatRadioButton cloudV2Radio;

  public final AppCompatRadioButton linkCheckRadio;

  public final AppCompatRadioButton offlineRadio;

  public final AppCompatRadioButton onlineRadio;

  public final Button startButton;

  public final Button actionsPanel;

  public final Button fourthButton;

  public final LinearLayoutCompat sensitivityLayout;

  public final LinearLayoutCompat detailsLayout;

  public final LinearLayoutCompat cloudSettingsPanel;

  public final LinearLayoutCompat B_AxisBinding;

  public final LinearLayoutCompat B_AxisStatusError;

  public final LinearLayoutCompat C_AxisBinding;

  public final LinearLayoutCompat statusPanel;

  public final LinearLayoutCompat D_AxisBinding;

  public final LinearLayoutCompat D_AxisStatusError;

  /**
   * The included back-button toolbar is kept as its own binding object, so its views are reached
   * through it rather than directly from this class.
   */
  public final ToolbarBackButtonBinding toolbar;

  public final TextInputLayout channelLayout;

  public final TextInputLayout userNameLayout;

  public final TextInputLayout passwordLayout;

  public final TextView locationText;

  public final TextView tvC_AxisStatusOther;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Many parameters share a type, so a caller that passes them in the wrong order still compiles
   * and binds the wrong view; the positions must match every caller.
   */
  public SensorAxisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton cloudV1Radio, AppCompatRadioButton cloudV2Radio,
      AppCompatRadioButton linkCheckRadio, AppCompatRadioButton offlineRadio,
      AppCompatRadioButton onlineRadio, Button finishButton, Button startButton, Button actionsPanel,
      Button fourthButton, LinearLayoutCompat sensitivityLayout, CardView heightCard,
      CardView sampleStandardResolutionCard, LinearLayoutCompat detailsLayout,
      LinearLayoutCompat cloudSettingsPanel, LinearLayoutCompat B_AxisBinding,
      LinearLayoutCompat B_AxisStatusError, LinearLayoutCompat C_AxisBinding,
      LinearLayoutCompat statusPanel, LinearLayoutCompat D_AxisBinding,
      LinearLayoutCompat D_AxisStatusError, LinearLayoutCompat llcTriaxialAxis,
      ToolbarBackButtonBinding toolbar, TextInputLayout channelLayout, TextInputLayout userNameLayout,
      TextInputLayout passwordLayout, TextView locationText, TextView tvC_AxisStatusOther) {
    // heightCard, sampleStandardResolutionCard and llcTriaxialAxis are accepted but
    // get no field here. Every other argument goes into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.cloudV1Radio = cloudV1Radio;
    this.cloudV2Radio = cloudV2Radio;
    this.linkCheckRadio = linkCheckRadio;
    this.offlineRadio = offlineRadio;
    this.onlineRadio = onlineRadio;
    this.startButton = startButton;
    this.actionsPanel = actionsPanel;
    this.fourthButton = fourthButton;
    this.sensitivityLayout = sensitivityLayout;
    this.detailsLayout = detailsLayout;
    this.cloudSettingsPanel = cloudSettingsPanel;
    this.B_AxisBinding = B_AxisBinding;
    this.B_AxisStatusError = B_AxisStatusError;
    this.C_AxisBinding = C_AxisBinding;
    this.statusPanel = statusPanel;
    this.D_AxisBinding = D_AxisBinding;
    this.D_AxisStatusError = D_AxisStatusError;
    this.toolbar = toolbar;
    this.channelLayout = channelLayout;
    this.userNameLayout = userNameLayout;
    this.passwordLayout = passwordLayout;
    this.locationText = locationText;
    this.tvC_AxisStatusOther = tvC_AxisStatusOther;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and which views refresh;
   * this class only declares the method.
   */
  public abstract void setViewModel(RalbeVanViewModel viewModel);

  /**
   * Inflates fragment_radio_coverage_test, which the app's mapper binds to RalbeVanTestBinding.
   */
  public static SensorAxisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is cast to SensorAxisBinding here, so the
    // binding class registered for the layout must extend it or a ClassCastException is thrown.
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_radio_coverage_test, root, attachToRoot);
  }
}
