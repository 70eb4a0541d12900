/*
 * Ends the node configured screen in one of two ways chosen by the view model's registration flag:
 * a registered node hands SetLastConfigActivity.class to z and finishes the current activity,
 * while an unregistered one restores the wizard's navigation buttons and passes on the sampling
 * rate action id.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.fragments.NodeConfiguredFragment;
import com.brivano.loadsensing.app.ui.screens.setlastconfig.SetLastConfigActivity;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;


public final class NodeConfiguredClickListener implements View.OnClickListener {
  public final NodeConfiguredFragment fragment;

  public NodeConfiguredClickListener(NodeConfiguredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.viewModel.isNodeRegistered) {
      Activity activity = fragment.helper.activity;
      // The helper's activity and the target class go to z before the transition is set and the
      // activity finished.
      g.a.a.a.a.z(activity, SetLastConfigActivity.class);
      fragment.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      fragment.activity.finish();
    } else {
      // The cast requires the host activity to be a SetupWizardActivity; any other host throws
      // ClassCastException.
      SetupWizardActivity wizardActivity = (SetupWizardActivity) fragment.activity;
      wizardActivity.messageShown = false;
      // Navigation buttons are shown and the configured buttons hidden before the action id is
      // passed on.
      wizardActivity.binding.llcBtnsNavigation.setVisibility(View.VISIBLE);
      wizardActivity.binding.llcBtnsConfigured.setVisibility(View.GONE);
      fragment.listener.f(R.id.action_nodeConfiguredFragment_to_samplingRateFragment);
    }
  }
}
