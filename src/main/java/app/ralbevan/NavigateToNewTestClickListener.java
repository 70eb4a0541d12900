/*
 * Click handler on the test-performing screen that goes back to a fresh RalbeVanTestFragment
 * through the fragment's navigationHelper. It makes no view model calls, so nothing there is
 * restarted or cleared.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

public final class NavigateToNewTestClickListener implements View.OnClickListener {
    public NavigateToNewTestClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Opens a new RalbeVanTestFragment in fcv_radio_coverage_test; unlike
        // RestartTestClickListener, no link check is started first.
        fragment.navigationHelper.replaceFragmentBackward(new RalbeVanTestFragment(), R.id.fcv_radio_coverage_test);
    }

    public final RalbeVanTestPerformingFragment fragment;
}
