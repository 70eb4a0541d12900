/*
 * Click handler that restarts sampling through the activity's startTakeSample. StateObserver puts
 * it in the retry slot in CANCEL_TAKE_A_SAMPLE.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class ReloadClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public ReloadClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startTakeSample();
  }
}
