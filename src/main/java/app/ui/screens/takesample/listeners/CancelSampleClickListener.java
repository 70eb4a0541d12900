/*
 * Click handler that hands off to the activity's closeSample. StateObserver puts it in the retry
 * slot in the CANCEL_TAKE_A_SAMPLE_AGAIN state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class CancelSampleClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public CancelSampleClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.closeSample();
  }
}
