/*
 * OK action of ReadErrorObserver's dialog. It dismisses the activity's dialog before it restarts
 * sampling with startTakeSample, so the retry begins with the dialog closed.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSampleActivity;

public final class RetryDialogClickListener implements View.OnClickListener {
  public final TakeSampleActivity activity;

  public RetryDialogClickListener(TakeSampleActivity activity) {

    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.dialog.dismiss();
    activity.startTakeSample();
  }
}
