/*
 * Consumes a CoverageEstimate from the coverage test. It first saves the estimate as a
 * SignalCoverageReport CSV with the device id and the view model's current location. It then
 * builds result rows from the per-spread-factor counts, passing showPower along, and posts the
 * built result and its quality on coverageResult inside a SingleEvent.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;

import app.export.historic.SignalCoverageReport;
import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import radio.coverage.CoverageEstimate;

public final class CoverageTestResultHandler implements Consumer {
    public CoverageTestResultHandler(RalbeVanViewModel ralbeVanViewModel, boolean showPower) {
        this.viewModel = ralbeVanViewModel;
        this.showPower = showPower;
    }

    @Override
    public final void accept(Object response) {
        RalbeVanViewModel viewModel = this.viewModel;
        boolean showPower = this.showPower;
        CoverageEstimate queryResponse = (CoverageEstimate) response;
        Objects.requireNonNull(viewModel);

        viewModel.saveCsvReport(new SignalCoverageReport(App.deviceId,
                viewModel.getLocation().getLatitude(),
                viewModel.getLocation().getLongitude(),
                queryResponse));
        // The CSV save call returns before the event is posted, so observers get the result only
        // after saveCsvReport has run.
        viewModel.coverageResult.setValue(new SingleEvent<>(viewModel.buildCoverageResult(viewModel.buildCoverageItems(viewModel.region, queryResponse.spreadFactorCounts, showPower), queryResponse.quality)));
    }

    public final RalbeVanViewModel viewModel;
    public final boolean showPower;
}
