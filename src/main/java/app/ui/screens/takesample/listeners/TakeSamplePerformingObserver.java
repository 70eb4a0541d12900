/*
 * Forwards each published value to the fragment's onSampleReceived; the value must be a
 * SingleEvent, or the cast throws ClassCastException.
 */
package app.ui.screens.takesample.listeners;

import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.takesample.TakeSamplePerformingFragment;

public final class TakeSamplePerformingObserver implements f.q.o_2 {
    public final TakeSamplePerformingFragment fragment;

    public TakeSamplePerformingObserver(TakeSamplePerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object event) {
        fragment.onSampleReceived((SingleEvent) event);
    }
}
