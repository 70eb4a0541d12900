/*
 * Click handler that restarts sampling through startTakeSample. StateObserver puts it on the
 * Cancel primary button in CANCEL_TAKE_A_SAMPLE.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class RetryClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public RetryClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startTakeSample();
  }
}
