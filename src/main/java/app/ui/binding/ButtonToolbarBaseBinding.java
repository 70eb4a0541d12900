/*
 * Holds a toolbar layout's close button and its button container for a data-binding subclass,
 * which locates the views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonToolbarBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  public ButtonToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ImageView closeButtonIcon, LinearLayoutCompat buttonLayout,
      TextView titleTextView) {
    // The field count sizes the observer table that ViewDataBinding keeps for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.buttonLayout = buttonLayout;
  }
}
