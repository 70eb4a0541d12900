/*
 * Handles a reading error inside the performing fragment. It hides the performing layout and shows
 * a non-cancelable dialog whose OK button, through ResumeSampleClickListener, swaps a
 * TakeSampleFragment back into the container.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;
import com.brivano.ls.lib.exceptions.LsException;

import java.util.Objects;

public final class ReadingErrorObserver implements f.q.o_2 {
  public final TakeSamplePerformingFragment fragment;

  public ReadingErrorObserver(TakeSamplePerformingFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void c(Object value) {
    Throwable ex = (Throwable) value;

    Objects.requireNonNull(fragment);

    // A null value shows nothing, such as the null that ResumeSampleClickListener writes to
    // errorLiveData.
    if (ex != null) {
      fragment.binding.llcTakeSamplePerforming.setVisibility(View.GONE);
      // An LsException gets the timeout text, and any other error gets the general explanation.
      if (ex instanceof LsException) {
        fragment.dialogHelper.setTitleRes(R.string.error_reading_node);
        fragment.dialogHelper.setDescriptionText(fragment.y(
            R.string.timeout_error));
      } else {
        fragment.dialogHelper.setTitleRes(R.string.error_reading_node);
        fragment.dialogHelper.setDescriptionText(fragment.y(
            R.string.explanation_error_reading_node));
      }
      fragment.dialogHelper.setCancelable(false);
      fragment.dialogHelper.setPositiveButton(R.string.ok, new ResumeSampleClickListener(fragment));
      fragment.dialogHelper.show();
    }
  }
}
