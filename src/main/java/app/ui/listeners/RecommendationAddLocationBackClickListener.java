/*
 * Handles the back click on the add-location recommendation screen. It sets isConfigSending to
 * true, asks the navigator to open the get-location screen, then sets a slide transition on the
 * host activity.
 */
package app.ui.listeners;

import android.view.View;

import app.core.di.AppNavigator;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RecommendationAddLocationFragment;

public final class RecommendationAddLocationBackClickListener implements View.OnClickListener {
  public final RecommendationAddLocationFragment fragment;
  public final AppNavigator controller;

  public RecommendationAddLocationBackClickListener(
      RecommendationAddLocationFragment fragment,
      AppNavigator controller) {
    this.fragment = fragment;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    RecommendationAddLocationFragment fragment = this.fragment;
    AppNavigator controller = this.controller;
    // The next button of this screen sets the same flag to false.
    fragment.viewModel.isConfigSending = true;
    controller.openGetLocation();
    // This call follows openGetLocation because overridePendingTransition applies to the
    // transition that was just requested.
    fragment.hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
