package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.ralbevan.RalbeVanViewModel;

/**
 * Abstract base holding the views of the axis screen bound to RalbeVanViewModel.
 */
public abstract class SensorAxisBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public RalbeVanViewModel mViewModel;

  public final AppCompatRadioButton optionFive;

  public final AppCompatRadioButton optionFour;

  public final AppCompatRadioButton optionOne;

  public final AppCompatRadioButton optionThree;

  public final AppCompatRadioButton optionTwo;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  public final LinearLayoutCompat sensitivityLayout;

  public final LinearLayoutCompat A_AxisBinding;

  public final LinearLayoutCompat A_AxisStatusError;

  public final LinearLayoutCompat B_AxisBinding;

  public final LinearLayoutCompat B_AxisStatusError;

  public final LinearLayoutCompat C_AxisBinding;

  public final LinearLayoutCompat C_AxisStatusError;

  public final LinearLayoutCompat D_AxisBinding;

  public final LinearLayoutCompat D_AxisStatusError;

  public final ToolbarBackButtonBinding toolbar;

  public final TextInputLayout optionA;

  public final TextInputLayout optionC;

  public final TextInputLayout thirdOption;

  public final TextView topLabel;

  public final TextView tvC_AxisStatusOther;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Subclasses must pass arguments in exactly this order. There are five radio buttons, four
   * Buttons and nine LinearLayoutCompats of the same type, so a swap still compiles but binds the
   * wrong view.
   */
  public SensorAxisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton optionFive, AppCompatRadioButton optionFour,
      AppCompatRadioButton optionOne, AppCompatRadioButton optionThree,
      AppCompatRadioButton optionTwo, Button saveButton, Button secondButton, Button thirdButton,
      Button fourthButton, LinearLayoutCompat sensitivityLayout, CardView heightCard,
      CardView sampleStandardResolutionCard, LinearLayoutCompat A_AxisBinding,
      LinearLayoutCompat A_AxisStatusError, LinearLayoutCompat B_AxisBinding,
      LinearLayoutCompat B_AxisStatusError, LinearLayoutCompat C_AxisBinding,
      LinearLayoutCompat C_AxisStatusError, LinearLayoutCompat D_AxisBinding,
      LinearLayoutCompat D_AxisStatusError, LinearLayoutCompat llcTriaxialAxis,
      ToolbarBackButtonBinding toolbar, TextInputLayout optionA, TextInputLayout optionC,
      TextInputLayout thirdOption, TextView topLabel, TextView tvC_AxisStatusOther) {
    // saveButton, heightCard, sampleStandardResolutionCard and llcTriaxialAxis are accepted but
    // get no field here. Every other argument goes into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionFive = optionFive;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.sensitivityLayout = sensitivityLayout;
    this.A_AxisBinding = A_AxisBinding;
    this.A_AxisStatusError = A_AxisStatusError;
    this.B_AxisBinding = B_AxisBinding;
    this.B_AxisStatusError = B_AxisStatusError;
    this.C_AxisBinding = C_AxisBinding;
    this.C_AxisStatusError = C_AxisStatusError;
    this.D_AxisBinding = D_AxisBinding;
    this.D_AxisStatusError = D_AxisStatusError;
    this.toolbar = toolbar;
    this.optionA = optionA;
    this.optionC = optionC;
    this.thirdOption = thirdOption;
    this.topLabel = topLabel;
    this.tvC_AxisStatusOther = tvC_AxisStatusOther;
  }

  public abstract void setViewModel(RalbeVanViewModel viewModel);
}
