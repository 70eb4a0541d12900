/*
 * Declares the abstract data-binding base for the main screen, holding a DrawerLayout, its menu
 * and close images, two RecyclerViews, a CustomScrollView, an included VersionBinding and a set of
 * text views. The constructor receives every view of the layout in a fixed order and keeps only
 * the eighteen exposed as fields, while a subclass is expected to implement setViewModel. Any
 * caller must match the argument order exactly, because many arguments share a type and a swap
 * would still compile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.brivano.loadsensing.app.ui.customviews.CustomScrollView;
import app.ui.main.listeners.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final CustomScrollView scrollView;

  /**
   * Despite its name, this field holds a VersionBinding of the included layout, not a toolbar
   * view.
   */
  @NonNull
  public final VersionBinding toolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView emptyText;

  /**
   * Public field with no writer in this class; it stays null until it is assigned elsewhere.
   */
  public MainViewModel viewModel;

  /**
   * Takes 34 view arguments after the three base arguments, 14 of them TextViews and 8 ImageViews;
   * only the assignments below determine which views the fields expose.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView background, CardView dataHolder, DrawerLayout drawerLayout, ImageView logoImage,
      ImageView menuButton, ImageView backButton, ImageView menuSpacer, ImageView backSpacer,
      ImageView closeSpacer, ImageView spacerImage, ImageView closeButton,
      LinearLayout infoLayout, LinearLayout headerLayout, LinearLayout settingsLayout,
      NavigationView navigationView, RecyclerView recyclerView, RecyclerView secondRecyclerView,
      CustomScrollView scrollView, VersionBinding toolbar, View divider, TextView titleText,
      TextView captionText, TextView subtitleText, TextView divider1, TextView headerText,
      TextView footerText, TextView versionText, TextView divider2, TextView divider3,
      TextView divider4, TextView statusText, TextView divider5, TextView emptyText,
      TextView divider6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.menuButton = menuButton;
    // loadingIcon is filled from the argument named backButton, the sixth view argument.
    this.loadingIcon = backButton;
    this.closeButton = closeButton;
    this.infoLayout = infoLayout;
    this.settingsLayout = settingsLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.footerText = footerText;
    this.versionText = versionText;
    this.statusText = statusText;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
