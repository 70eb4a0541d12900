/*
 * Smoothly scrolls the nested scroll view to the child of the resources container at the position
 * held in the shared counter. The counter is read when run executes, not when the runnable is
 * made.
 */
package app.sensorsettings.dig.listeners;

import androidx.core.widget.NestedScrollView;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollToChildRunnable implements Runnable {
    public final DigManufacturersListFragment fragment;
    public final AtomicInteger index;
    public final NestedScrollView scrollView;
    public ScrollToChildRunnable (DigManufacturersListFragment fragment, AtomicInteger index, NestedScrollView scrollView) {
        this.fragment = fragment;
        this.index = index;
        this.scrollView = scrollView;
    }
    @Override
    public final void run() {
        // A child's Y is relative to its parent, so the container's own Y is added: a child at 120
        // in a container at 300 gives a scroll target of 420.
        float parentY = fragment.binding.resources.getY();
        scrollView.smoothScrollTo(0, (int) (
                fragment.binding.resources.getChildAt(index.get()).getY() + parentY));
    }
}
