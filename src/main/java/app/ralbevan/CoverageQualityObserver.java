/*
 * Handles each LinkQualityReport from the link check. It records the report by spread factor, maps
 * its score to a LinkQuality band, and updates that factor's row in the fragment's
 * LinkCheckAdapter. It then either moves the check on to the next spread factor or ends it. The
 * fragment's resultsByBand, signalState and isTestStarted are shared with RetryTestClickListener,
 * which reads them again. When the check ends, the link check is restarted with the fragment's
 * initial settings and a LinkCheckRow CSV report is saved.
 */
package app.ralbevan;

import android.view.View;

import app.model.sensor.ChannelSettings;
import app.ui.adapter.LinkCheckAdapter;

import app.export.historic.LinkCheckRow;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import f.q.o_2;

import java.util.List;
import java.util.Objects;

import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

public final class CoverageQualityObserver implements o_2 {
    public CoverageQualityObserver(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void c(Object result) {
        RalbeVanTestPerformingFragment fragment = this.fragment;
        LinkQualityReport linkQualityReport = (LinkQualityReport) result;
        Objects.requireNonNull(fragment);
        // A null report is ignored.
        if (linkQualityReport != null) {
            // Reports are keyed by spread factor, and the whole map goes into the CSV row later.
            fragment.resultsByBand.put(linkQualityReport.spreadFactor, linkQualityReport);
            double d = linkQualityReport.score;
            LinkQualityReport.LinkQuality[] qualities = LinkQualityReport.LinkQuality.values();
            // Only the first five LinkQuality values are checked, and the first band whose
            // inclusive range holds the score is chosen. For example, a score of 0.8 picks the
            // first band with min ≤ 0.8 ≤ max.
            for (int i = 0; i < 5; i++) {
                LinkQualityReport.LinkQuality quality = qualities[i];
                if (d >= quality.min && d <= quality.max) {
                    fragment.signalState = quality;
                    fragment.binding.tvRalbeVanTestResultCurrentSettings.setText(String.valueOf(fragment.startTime));
                    List<Integer> samples;
                    // The fourth argument is true exactly when the report carries a samples list.
                    ChannelSettings channelResult = new ChannelSettings(linkQualityReport.spreadFactor.label, linkQualityReport.averageSignal, linkQualityReport.sampleCount, (samples = linkQualityReport.samples) != null, true, samples);
                    // Row of this spread factor, or the first row when none matches
                    int index = 0;
                    while (true) {
                        if (index >= fragment.adapter.items.size()) {
                            index = 0;
                            break;
                        }
                        if (fragment.adapter.items.get(index).name.equals(linkQualityReport.spreadFactor.label)) {
                            break;
                        }
                        index++;
                    }
                    LinkCheckAdapter adapter = fragment.adapter;
                    adapter.items.set(index, channelResult);
                    // The changed row's index and a count of 1 are passed to a_4.c.
                    adapter.a_4.c(index, 1);

                    // The check moves on when the score is below 0.76 and the configured spread
                    // factor differs from channelIndex. It then requests config value + 1 at the
                    // region's default TX power. For example, a score of 0.5 at factor 7 with
                    // channelIndex 12 requests factor 8. A score of exactly 0.76 goes to the else
                    // branch.
                    if (!(linkQualityReport.score >= 0.76) && fragment.viewModel.config.getSpreadFactor() != fragment.channelIndex) {
                        RalbeVanViewModel viewModel = fragment.viewModel;
                        viewModel.startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(viewModel.config.getSpreadFactor() + 1), false, RadioRegionsConfigs.getDefaultTxPower(fragment.viewModel.config.getRegion()), true);
                    } else {
                        // This branch runs when the score is good enough or the last factor was
                        // reached. It restarts with the initial settings and saves all results
                        // collected so far.
                        fragment.viewModel.startLinkCheck(CoverageEstimate.SpreadFactor.fromValue(fragment.initialSpreadFactor), fragment.initialBandwidth, fragment.initialCodingRate, false);
                        fragment.isTestStarted = true;
                        fragment.viewModel.saveCsvReport(new LinkCheckRow(App.deviceId, fragment.viewModel.getLocation().getLatitude(), fragment.viewModel.getLocation().getLongitude(), fragment.resultsByBand,
                                fragment.startTime));
                    }

                    // isTestStarted can already be true from an earlier report, so every later
                    // report also refreshes the result card.
                    if (fragment.isTestStarted) {
                        fragment.binding.cvRalbeVanTestInfo.setVisibility(View.VISIBLE);
                        fragment.showResult(fragment.viewModel.buildLinkCheckResult(fragment.getResultItems(), fragment.signalState));
                    }
                    return;
                }
            }
            // Reached only when none of the five checked bands contains the score. The exception
            // propagates out of the observer callback.
            throw new LsRuntimeException("No quality matches coverage test percentage of " + d);
        }
    }

    public final RalbeVanTestPerformingFragment fragment;
}
