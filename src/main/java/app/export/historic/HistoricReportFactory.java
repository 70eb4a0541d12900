package app.export.historic;

import java.util.List;

/**
 * A singleton ExportFactory that builds a HistoricReport, passing the readings, node id, gateway
 * id, model and column argument straight to its constructor.
 */
public final class HistoricReportFactory implements ExportFactories.ExportFactory {

    public static final HistoricReportFactory INSTANCE = new HistoricReportFactory();

    @Override
    public final HistoricData create(final List readings, final long nodeId, final long gatewayId, final String model, final HistoricData.NodeKind.Column column) {
        return new HistoricReport(readings, nodeId, gatewayId, model, column);
    }
}
