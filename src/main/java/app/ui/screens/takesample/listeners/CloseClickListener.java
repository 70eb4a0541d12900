/*
 * Click handler that disables navigation before it finishes the activity. StateObserver sets it on
 * the close toolbar button in the TAKE_A_SAMPLE state.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class CloseClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public CloseClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.setNavigationEnabled(false);
    activity.finish();
  }
}
