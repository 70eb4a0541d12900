/*
 * Click handler that ends the screen through the navigator with RESULT_CANCELED, where the skip
 * handlers pass -2. It does not call setNavigationEnabled before it ends the screen.
 */
package app.ui.screens.takesample.listeners;

import android.app.Activity;
import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class ConfirmClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public ConfirmClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    // No reading batch is returned.
    activity.navigator.finishWithReading(Activity.RESULT_CANCELED, null);
  }
}
