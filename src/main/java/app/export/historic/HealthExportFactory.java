/*
 * A singleton ExportFactory that builds a HealthExport from the readings, node id, gateway id and
 * model, and ignores the column argument.
 */
package app.export.historic;

import java.util.List;

public final class HealthExportFactory implements ExportFactories.ExportFactory {

    public static final HealthExportFactory INSTANCE = new HealthExportFactory();

    @Override
    public final HistoricData create(final List readings, final long nodeId, final long gatewayId, final String model, final HistoricData.NodeKind.Column column) {
        return new HealthExport(readings, nodeId, gatewayId, model);
    }
}
