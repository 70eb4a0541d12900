/*
 * Skip action shown in the TAKE_A_SAMPLE state when canSkip is set. It disables navigation, then
 * ends through the navigator with code -2 and no batch.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class SkipClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public SkipClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    activity.setNavigationEnabled(false);

    activity.navigator.finishWithReading(-2, null);
  }
}
