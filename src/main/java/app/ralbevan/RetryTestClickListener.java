/*
 * Retry handler that resets the performing screen for another run. It shows the start time in the
 * settings field, clears the view model's subscriptions, and starts a countdown. It then restarts
 * the link check from the initial settings and shows the result again. A LinkCheckRow report is
 * saved only when earlier results exist.
 */
package app.ralbevan;

import android.view.View;

import app.export.historic.LinkCheckRow;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import radio.coverage.CoverageEstimate;

public final class RetryTestClickListener implements View.OnClickListener {
    public RetryTestClickListener(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.binding.tvRalbeVanTestResultCurrentSettings.setText(String.valueOf(fragment.startTime));
        // Clearing first disposes every subscription held in disposables, including a pending
        // location push, before the new check starts.
        fragment.viewModel.disposables.clear();
        // 230000 ms is 230 s, which is 3 min 50 s.
        fragment.binding.cpbRalbeVanTestProgress.startCountdown(230000L);
        fragment.binding.cvRalbeVanTestInfo.setVisibility(View.VISIBLE);
        fragment.viewModel.startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(fragment.initialSpreadFactor), fragment.initialBandwidth, fragment.initialCodingRate, false);
        // resultsByBand is not cleared here, so the saved row holds the previous run's results.
        if (!fragment.resultsByBand.isEmpty()) {

            fragment.viewModel.saveCsvReport(new LinkCheckRow(App.deviceId,
                    fragment.viewModel.getLocation().getLatitude(),
                    fragment.viewModel.getLocation().getLongitude(),
                    fragment.resultsByBand,
                    fragment.startTime));
        }
        fragment.showResult(fragment.viewModel.buildLinkCheckResult(fragment.getResultItems(), fragment.signalState));
    }

    public final RalbeVanTestPerformingFragment fragment;
}
