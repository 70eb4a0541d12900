/*
 * Replaces the in-progress sample view with the result view. Only when the fragment is hosted in
 * sensor settings does it also post a scroll request to the scroll view.
 */
package app.ui.screens.takesample.listeners;

import android.view.View;

import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class HidePerformingViewsRunnable implements Runnable {
    public final TakeSamplePerformingFragment fragment;

    public HidePerformingViewsRunnable(TakeSamplePerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TakeSamplePerformingFragment fragment = this.fragment;
        fragment.binding.llcTakeSamplePerforming.setVisibility(View.GONE);
        fragment.binding.llcTakeSampleResult.setVisibility(View.VISIBLE);
        if (fragment.isSensorSettingsHost) {
            // Posting queues the scroll on the view's message queue instead of running it now,
            // after the visibility changes made just above.
            fragment.scrollView.post(new ScrollToSampleRunnable(fragment));
        }
    }
}
