/*
 * Copies a stopped flag into the performing fragment and refreshes its status when the link stops.
 */
package app.ralbevan;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

public final class LinkStateObserver implements Observer<Boolean> {

    public final RalbeVanTestPerformingFragment fragment;

    public LinkStateObserver(RalbeVanTestPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean stopped) {
        // Null values are ignored and leave isStopped unchanged; false updates the flag but skips
        // the status refresh.
        if (stopped != null) {
            fragment.isStopped = stopped;

            if (stopped) {
                fragment.updateStatus();
            }
        }
    }

}
