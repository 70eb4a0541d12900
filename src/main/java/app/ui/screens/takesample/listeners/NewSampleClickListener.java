/*
 * Starts a sample: a click disables navigation, shows a new performing fragment in the
 * fcv_take_sample container, and then asks the view model for the CANCEL state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

import java.lang.ref.WeakReference;

public final class NewSampleClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public NewSampleClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.setNavigationEnabled(false);
    TakeSamplePerformingFragment fragment = new TakeSamplePerformingFragment();
    // Only a weak reference is kept. TakeAgainClickListener reads it back later and needs the
    // fragment to still be alive.
    activity.performingFragment = new WeakReference<>(fragment);
    activity.navigator.replaceFragmentForward(fragment, R.id.fcv_take_sample);
    // Coming from TAKE_A_SAMPLE, setState turns this request into CANCEL_TAKE_A_SAMPLE.
    activity.viewModel.setState(TakeSampleViewModel.State.CANCEL);
  }
}
