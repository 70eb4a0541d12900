/*
 * Click handler that calls the activity's closeSample. StateObserver binds it to the Cancel
 * primary button in the CANCEL_TAKE_A_SAMPLE_AGAIN state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class ExitClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public ExitClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.closeSample();
  }
}
