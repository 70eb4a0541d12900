/*
 * Combines the node status and serial number currently held by the view model with the fields of a
 * HealthMessage into a DetailedNodeInfoModel. The result is posted to sampleResult as a one-time
 * event.
 */
package app.ui.main.listeners;

import app.dig.message.HealthMessage;
import app.model.sensor.DetailedNodeInfoModel;
import app.ui.filters.SingleEvent;

import io.reactivex.rxjava3.functions.Consumer;

public final class NodeInfoConsumer implements Consumer<HealthMessage> {
    public final MainViewModel viewModel;

    public NodeInfoConsumer(final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final HealthMessage healthMessage) {
        final DetailedNodeInfoModel nodeInfoModel = new DetailedNodeInfoModel(viewModel.nodeStatus.getValue(), viewModel.serialNumber.getValue());
        // toString is taken before the health fields below are filled in, so the text handed to
        // repository.b reflects only the status and serial values read above.
        viewModel.repository.b("nodeInfo", nodeInfoModel.toString());
        // Replaces the serial number read from the view model with the one the health message
        // reports.
        nodeInfoModel.serialNumber = String.valueOf(healthMessage.getNodeSerialNumber());
        nodeInfoModel.firmware = healthMessage.getFirmwareVersion().toString();
        nodeInfoModel.inputVoltage = String.valueOf(healthMessage.batteryVoltage);
        nodeInfoModel.temperature = String.valueOf(healthMessage.getTemperature());
        nodeInfoModel.nodeDate = viewModel.fullTimeFormatter.format(healthMessage.timestampAsDateTime());

        viewModel.sampleResult.setValue(new SingleEvent<>(nodeInfoModel));
    }
}
