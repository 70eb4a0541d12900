/*
 * Defines the take-sample screen binding. It holds typed references to the action and skip buttons
 * and to two included toolbar bindings. The abstract bindState hook is where a subclass pushes a
 * TakeSampleViewModel into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.screens.takesample.listeners.TakeSampleViewModel;

public abstract class TakeSampleBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ToolbarBackButtonBinding backButtonToolbar;

  @NonNull
  public final ToolbarCloseButtonBinding closeButtonToolbar;

  public TakeSampleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Button skipButton, FragmentContainerView fcvTakeSample,
      ToolbarBackButtonBinding backButtonToolbar, ToolbarCloseButtonBinding closeButtonToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.skipButton = skipButton;
    this.backButtonToolbar = backButtonToolbar;
    this.closeButtonToolbar = closeButtonToolbar;
  }

  /**
   * Accepts null. TakeSampleBinding2 ignores the argument entirely, so calling it there updates
   * nothing.
   */
  public abstract void bindState(@Nullable TakeSampleViewModel state);
}
