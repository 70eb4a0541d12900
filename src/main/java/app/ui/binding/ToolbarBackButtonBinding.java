/*
 * Data binding base for the back-button toolbar layout, holding its icon, main layout and title
 * text. bind works from a view that already exists instead of inflating one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.brivano.loadsensing.app.gteclink.R;

public abstract class ToolbarBackButtonBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayoutCompat mainLayout;

  public final TextView titleText;

  public ToolbarBackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayoutCompat mainLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
  }

  public static ToolbarBackButtonBinding bind(View view) {
    f.k.c mapper = f.k.e_2.a;
    // The result is cast to this type, so a binding of any other class for the view throws
    // ClassCastException here.
    return (ToolbarBackButtonBinding) ViewDataBinding.b(null, view, R.layout.toolbar_back_button);
  }
}
