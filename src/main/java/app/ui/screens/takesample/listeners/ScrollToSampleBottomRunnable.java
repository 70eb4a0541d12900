/*
 * Smoothly scrolls the fragment's scroll view down to the bottom edge of the host activity's
 * fcv_take_sample view, keeping the horizontal position at 0; that view must exist, or
 * findViewById returns null and the call fails.
 */
package app.ui.screens.takesample.listeners;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class ScrollToSampleBottomRunnable implements Runnable {
    public final TakeSamplePerformingFragment fragment;

    public ScrollToSampleBottomRunnable(TakeSamplePerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.smoothScrollTo(0, fragment.hostActivity.findViewById(R.id.fcv_take_sample).getBottom());
    }
}
