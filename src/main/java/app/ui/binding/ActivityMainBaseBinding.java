/*
 * Holds typed references to the main screen's views for a data-binding subclass. The subclass
 * finds the views in the inflated tree and passes them to the constructor. They are kept in final
 * public fields, so they stay fixed for the binding's lifetime, while ViewDataBinding keeps the
 * binding state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public abstract class ActivityMainBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView animationImage;

  @NonNull
  public final LinearLayoutCompat firmwareUpdateLayout;

  @NonNull
  public final CustomProgressBar firmwareProgressBar;

  /**
   * This is the binding of an included layout rather than a view. ActivityMainBinding registers it
   * as a contained binding, so its pending work is tracked together with this one's.
   */
  @NonNull
  public final SplashVersionBinding welcomeSplash;

  @NonNull
  public final TextView firmwareTitleText;

  public ActivityMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProgress, DrawerLayout drawerLayout, ImageView ivAnimation,
      ImageView ivConnection, LinearLayoutCompat llFwUpdate, NavigationView navView,
      CustomProgressBar pbUpdateFirmwareFragment, ProgressBar pbWelcomeScreen,
      SplashVersionBinding welcomeSplash, TextView tvFirmwareProcessTitle,
      TextView tvWaitingNodeConect) {
    // _localFieldCount sizes the table of observed fields that ViewDataBinding keeps;
    // ActivityMainBinding passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = clProgress;
    this.drawerLayout = drawerLayout;
    this.animationImage = ivAnimation;
    this.firmwareUpdateLayout = llFwUpdate;
    this.firmwareProgressBar = pbUpdateFirmwareFragment;
    this.welcomeSplash = welcomeSplash;
    this.firmwareTitleText = tvFirmwareProcessTitle;
  }
}
