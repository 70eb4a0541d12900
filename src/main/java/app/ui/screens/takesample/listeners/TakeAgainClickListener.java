/*
 * Repeats a sample on the existing performing fragment. It disables navigation, switches the
 * fragment's layout back to performing, reloads the timeout and starts a new reading, then sets
 * CANCEL_TAKE_A_SAMPLE_AGAIN directly.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;
import com.brivano.ls.lib.nodes.NodeType;

import java.util.Objects;

public final class TakeAgainClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public TakeAgainClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.setNavigationEnabled(false);
    activity.performingFragment.get().showFinished(true);
    // LSG7ACL_BILH_VIB nodes wait SHORT_DELAY_MS, 5000 ms, before the read. Other node types read
    // at once.
    boolean vibrationSensor =
        App.nodeType == NodeType.LSG7ACL_BILH_VIB;

    // The weak reference must still hold the fragment that NewSampleClickListener stored. If it
    // has been cleared, requireNonNull throws.
    TakeSamplePerformingFragment fragment = activity.performingFragment.get();
    Objects.requireNonNull(fragment);
    fragment.binding.llcTakeSamplePerforming.setVisibility(View.VISIBLE);
    fragment.binding.llcTakeSampleResult.setVisibility(View.GONE);
    fragment.viewModel.loadLastReading();
    fragment.viewModel.startReading(vibrationSensor);
    activity.viewModel.setState(TakeSampleViewModel.State.CANCEL_TAKE_A_SAMPLE_AGAIN);
  }
}
