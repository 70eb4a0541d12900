/*
 * Smoothly scrolls the fragment's scrollView to x 0 and to the top of the host activity's
 * fcv_take_sample view. getTop is measured from that view's parent, and it reads 0 before layout
 * has run.
 */
package app.ui.screens.takesample.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class ScrollToSampleRunnable implements Runnable {
  public final TakeSamplePerformingFragment fragment;

  public ScrollToSampleRunnable(TakeSamplePerformingFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.scrollView.smoothScrollTo(0,
        fragment.hostActivity.findViewById(R.id.fcv_take_sample).getTop());
  }
}
