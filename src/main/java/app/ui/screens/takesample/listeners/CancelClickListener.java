/*
 * Click handler that turns off the activity's navigation and then finishes the activity.
 * StateObserver attaches it as the secondary Close button in the CLOSE state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class CancelClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public CancelClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.setNavigationEnabled(false);
    activity.finish();
  }
}
