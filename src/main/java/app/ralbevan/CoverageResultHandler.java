/*
 * Handles a finished coverage estimate. It appends one CSV row with the device id, the last known
 * location and the estimate, then posts the result screen data as a single event.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;

import app.export.historic.SignalCoverageReport;
import app.ui.filters.SingleEvent;
import radio.coverage.CoverageEstimate;

import io.reactivex.rxjava3.functions.Consumer;

public final class CoverageResultHandler implements Consumer<CoverageEstimate> {

    public final RalbeVanViewModel viewModel;

    public CoverageResultHandler(final RalbeVanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(final CoverageEstimate given) {
        viewModel.saveCsvReport(new SignalCoverageReport(App.deviceId, viewModel.getLocation().getLatitude(),
                viewModel.getLocation().getLongitude(), given));
        // Items are built as online rows; buildCoverageResult throws LsRuntimeException for a
        // quality whose ordinal is above 4.
        viewModel.coverageResult.setValue(new SingleEvent<>(viewModel.buildCoverageResult(viewModel.buildCoverageItems(viewModel.region, given.spreadFactorCounts, true), given.quality)));
    }
}
