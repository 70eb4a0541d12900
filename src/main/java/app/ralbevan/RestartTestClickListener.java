/*
 * Click handler that restarts the link check with the fragment's initial spread factor, bandwidth
 * and coding rate. It then replaces the screen with a new RalbeVanTestFragment.
 */
package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import radio.coverage.CoverageEstimate;

public final class RestartTestClickListener implements View.OnClickListener {
    public RestartTestClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        // This uses the same call and arguments as the stop branch of CoverageQualityObserver and
        // RetryTestClickListener, and it runs before the navigation.
        fragment.viewModel.startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(fragment.initialSpreadFactor), fragment.initialBandwidth, fragment.initialCodingRate, false);
        fragment.navigationHelper.replaceFragmentBackward(new RalbeVanTestFragment(), R.id.fcv_radio_coverage_test);
    }

    public final RalbeVanTestPerformingFragment fragment;
}
