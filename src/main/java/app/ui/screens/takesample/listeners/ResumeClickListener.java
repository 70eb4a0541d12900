/*
 * Click handler that calls the activity's startTakeSample, the same action as ReloadClickListener
 * and RetryClickListener. It does not change the navigation state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class ResumeClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public ResumeClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startTakeSample();
  }
}
