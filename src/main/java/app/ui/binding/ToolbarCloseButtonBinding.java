/*
 * Abstract binding type for the toolbar_close_button layout. It exposes the layout's image, button
 * container and title, and its static bind attaches a binding to a view already inflated from that
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public abstract class ToolbarCloseButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToolbarButtonImage;

  @NonNull
  public final LinearLayoutCompat llcToolbarButton;

  @NonNull
  public final TextView tvToolbarCloseButtonTitle;

  public ToolbarCloseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToolbarButtonImage, LinearLayoutCompat llcToolbarButton,
      TextView tvToolbarCloseButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToolbarButtonImage = ivToolbarButtonImage;
    this.llcToolbarButton = llcToolbarButton;
    this.tvToolbarCloseButtonTitle = tvToolbarCloseButtonTitle;
  }

  public static ToolbarCloseButtonBinding bind(@NonNull View view) {
    // The layout id selects which binding class the data binding library creates for the view; the
    // result is cast to this abstract type.
    return (ToolbarCloseButtonBinding) ViewDataBinding.bind(null, view, R.layout.toolbar_close_button);
  }
}
