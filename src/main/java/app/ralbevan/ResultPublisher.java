/*
 * Publishes a link quality report once three attempts are recorded. The report is built from the
 * view model's region and channel, the device id, the results, the retry count and the configured
 * spread factor.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;
import radio.coverage.CoverageEstimate;
import radio.coverage.LinkQualityReport;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public final class ResultPublisher implements Consumer<List<Integer>> {

    public final RalbeVanViewModel viewModel;
    public final List<Integer> attempts;
    public final AtomicInteger retryCount;

    public ResultPublisher(RalbeVanViewModel viewModel, List<Integer> attempts, AtomicInteger retryCount) {
        this.viewModel = viewModel;
        this.attempts = attempts;
        this.retryCount = retryCount;
    }

    @Override
    public void accept(List<Integer> results) {
        // The check uses the shared attempts list, not the results argument, so nothing is
        // published while it holds fewer or more than three entries.
        if (attempts.size() == 3) {
            Timber.i(results.toString(), new Object[0]);

            // viewModel.config must already be set, as RadioConfigConsumer does, or reading its
            // spread factor fails; the 3 passed after retryCount matches the attempt limit.
            viewModel.linkCheckResult.setValue(new LinkQualityReport(
                    viewModel.region, App.deviceId,
                    viewModel.channel, results,
                    retryCount.get(), 3,
                    CoverageEstimate.SpreadFactor.fromValue(viewModel.config.getSpreadFactor())));
        }
    }
}
