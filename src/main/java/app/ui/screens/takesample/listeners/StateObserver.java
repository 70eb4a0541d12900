/*
 * Sets up the activity's buttons for each step state: skip visibility, the retry slot, and the
 * primary and secondary buttons, each with a listener bound to the activity. Every path ends by
 * turning navigation back on, undoing the disable that several click handlers apply first. That
 * includes CANCEL, which has no case.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

import java.util.Objects;

public final class StateObserver implements f.q.o_2 {
  public final TakeSampleActivity activity;

  public StateObserver(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void c(Object value) {
    TakeSampleViewModel.State state = (TakeSampleViewModel.State) value;

    Objects.requireNonNull(activity);

    switch (state) {
      case TAKE_A_SAMPLE:
        // Skip appears only when the view model's canSkip is set. Otherwise the skip button is
        // hidden.
        if (activity.viewModel.canSkip) {
          activity.showSecondaryButton(R.string.skip,
              new SkipClickListener(activity));
        } else {
          activity.binding.skipButton.setVisibility(View.GONE);
        }

        // The close toolbar button is shown in place of the back button, and it disables
        // navigation and finishes the activity.
        CloseClickListener listener = new CloseClickListener(this.activity);
        activity.binding.closeButtonToolbar.f_4.setVisibility(View.VISIBLE);
        activity.binding.backButtonToolbar.f_4.setVisibility(View.GONE);
        activity.binding.closeButtonToolbar.llcToolbarButton.setOnClickListener(listener);

        activity.showPrimaryButton(R.string.take_a_sample,
            new NewSampleClickListener(activity));
        break;

      // In this state, both the retry slot and the Cancel button restart sampling.
      case CANCEL_TAKE_A_SAMPLE:
        activity.binding.skipButton.setVisibility(View.GONE);
        activity.showRetryButton(new ReloadClickListener(activity));
        activity.showPrimaryButton(R.string.cancel,
            new RetryClickListener(activity));
        break;

      // In this state, both buttons end the sample through closeSample.
      case CANCEL_TAKE_A_SAMPLE_AGAIN:
        activity.binding.skipButton.setVisibility(View.GONE);
        activity.showRetryButton(new CancelSampleClickListener(activity));
        activity.showPrimaryButton(R.string.cancel,
            new ExitClickListener(activity));
        break;

      // The retry slot and Close both finish the activity, while the primary button takes another
      // sample.
      case CLOSE:
        activity.showRetryButton(new DismissClickListener(activity));
        activity.showPrimaryButton(R.string.take_a_sample_again,
            new TakeAgainClickListener(activity));
        activity.showSecondaryButton(R.string.close,
            new CancelClickListener(activity));
        break;
    }
    activity.setNavigationEnabled(true);
  }
}
