/*
 * Data binding base for the setup wizard screen. It stores the navigation and configured button
 * rows, their buttons, two root layouts and two included toolbar bindings, and leaves setViewModel
 * to a subclass. SetupWizardBindingImpl reads mViewModel in its d pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.setupwizard.handlers.SetupWizardViewModel;

public abstract class ToolbarSetupBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public SetupWizardViewModel mViewModel;

  public final Button btnCancelSetupWizard;

  public final Button btnClose;

  public final Button btnTakeSampleOne;

  public final Button btnTakeSampleAgain;

  public final LinearLayoutCompat llcBtnsConfigured;

  public final LinearLayoutCompat llcBtnsNavigation;

  public final LinearLayoutCompat mboundView0;

  public final LinearLayoutCompat mboundView1;

  public final ToolbarBackButtonBinding mcloseToolbar;

  public final ToolbarCloseButtonBinding mtoolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * btnExportConfiguration, llcSetupWizard and nav_host_fragment are accepted but not stored;
   * mainLayoutTwo becomes mboundView0 and mainLayoutOne becomes mboundView1.
   */
  public ToolbarSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelSetupWizard, Button btnClose, Button btnExportConfiguration,
      Button btnTakeSampleOne, Button btnTakeSampleAgain, LinearLayoutCompat llcBtnsConfigured,
      LinearLayoutCompat llcBtnsNavigation, LinearLayoutCompat llcSetupWizard,
      LinearLayoutCompat mainLayoutTwo, LinearLayoutCompat mainLayoutOne,
      FragmentContainerView nav_host_fragment, ToolbarBackButtonBinding closeToolbar,
      ToolbarCloseButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSetupWizard = btnCancelSetupWizard;
    this.btnClose = btnClose;
    this.btnTakeSampleOne = btnTakeSampleOne;
    this.btnTakeSampleAgain = btnTakeSampleAgain;
    this.llcBtnsConfigured = llcBtnsConfigured;
    this.llcBtnsNavigation = llcBtnsNavigation;
    this.mboundView0 = mainLayoutTwo;
    this.mboundView1 = mainLayoutOne;
    // As the field types require, mcloseToolbar holds the ToolbarBackButtonBinding argument and
    // mtoolbar holds the ToolbarCloseButtonBinding.
    this.mcloseToolbar = closeToolbar;
    this.mtoolbar = toolbar;
  }

  public abstract void setViewModel(
      app.setupwizard.handlers.SetupWizardViewModel viewModel);
}
