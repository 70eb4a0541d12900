/*
 * Returns from the performing screen to the test setup screen when an event arrives, stopping the
 * progress indicator first and then replacing the fragment in the coverage-test container.
 */
package app.ralbevan;

import androidx.lifecycle.Observer;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.filters.SingleEvent;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

public final class NavigateToTestObserver implements Observer<SingleEvent<Boolean>> {

    public final RalbeVanTestPerformingFragment fragment;

    public NavigateToTestObserver(RalbeVanTestPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SingleEvent<Boolean> event) {
        // Only a non-null result from getIfNotHandled triggers the navigation, so a null payload
        // does nothing.
        if (event.getIfNotHandled() != null) {
            fragment.binding.cpbRalbeVanTestProgress.cancelProgress();
            fragment.navigationHelper.replaceFragmentBackward(new RalbeVanTestFragment(),
                    R.id.fcv_radio_coverage_test);
        }
    }

}
