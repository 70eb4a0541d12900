/*
 * Handles the next click on the add-location recommendation screen. It clears isConfigSending,
 * opens the next screen that fits the radio state, and then applies the right-to-left slide
 * transition on the host activity.
 */
package app.ui.listeners;

import android.view.View;

import app.core.di.AppNavigator;
import app.setupwizard.handlers.SetupWizardViewModel;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.RecommendationAddLocationFragment;

public final class RecommendationAddLocationNextClickListener implements View.OnClickListener {
  public final RecommendationAddLocationFragment fragment;
  public final AppNavigator controller;

  public RecommendationAddLocationNextClickListener(
      RecommendationAddLocationFragment fragment,
      AppNavigator controller) {
    this.fragment = fragment;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    RecommendationAddLocationFragment fragment = this.fragment;
    AppNavigator controller = this.controller;
    SetupWizardViewModel viewModel = fragment.viewModel;
    viewModel.isConfigSending = false;
    // The route depends on isRadioEnabled at click time: radio on leads to
    // openSensorSettings(true), radio off to openTakeSample(true, false).
    if (viewModel.isRadioEnabled()) {
      controller.openSensorSettings(true);
    } else {
      controller.openTakeSample(true, false);
    }
    fragment.hostActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
