/*
 * Declares the abstract data-binding base for the firmware update layout, exposing only its
 * included back-button toolbar binding and a view-model setter for a subclass to supply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.firmwareupdate.ui.FirmwareUpdateViewModel;

public abstract class FirmwareUpdateBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  /**
   * The first three arguments go straight to ViewDataBinding; fcvFirmwareUpdateFragment is
   * accepted but not stored, and only toolbar is kept.
   */
  public FirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fcvFirmwareUpdateFragment, ToolbarBackButtonBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);
}
