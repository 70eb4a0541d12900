/*
 * Turns a total packet count into a coverage estimate. The estimate holds the view model's region,
 * node address, channel and cloud radio flag, and is appended to the CSV report. A result with the
 * count, region name and device id is then posted for the UI.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.App;

import app.export.historic.SignalCoverageReport;
import app.model.sensor.SensorDetails;
import app.ui.filters.SingleEvent;
import radio.coverage.CoverageEstimate;

import io.reactivex.rxjava3.functions.Consumer;

public final class LinkQualityConsumer implements Consumer<Long> {

    public final RalbeVanViewModel viewModel;

    public LinkQualityConsumer(final RalbeVanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(final Long totalPackets) {
        // The count is narrowed with intValue, so a total above Integer.MAX_VALUE wraps in the CSV
        // estimate.
        viewModel.saveCsvReport(new SignalCoverageReport(App.deviceId, viewModel.getLocation().getLatitude(),
                viewModel.getLocation().getLongitude(), new CoverageEstimate(viewModel.region,
                App.deviceId.longValue(), viewModel.nodeAddress, viewModel.channel, totalPackets.intValue(), null, viewModel.config.isCloudRadio())));
        // The UI gets the full long count as text, not the narrowed value.
        viewModel.coverageResult.setValue(new SingleEvent<>(new SensorDetails(totalPackets.toString(), viewModel.region.getName(), String.valueOf(App.deviceId))));
    }
}
