/*
 * Click handler that disables navigation, then ends the screen through the navigator with result
 * code -2 and no reading batch. SkipClickListener sends the same code.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class DismissSkipClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public DismissSkipClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {

    activity.setNavigationEnabled(false);

    activity.navigator.finishWithReading(-2, null);
  }
}
