/*
 * A singleton ExportFactory that builds a SensorHistoricData from the readings, node id, gateway
 * id and model; it does not use the column argument.
 */
package app.export.historic;

import java.util.List;

public final class SensorHistoricDataFactory implements ExportFactories.ExportFactory {

    public static final SensorHistoricDataFactory INSTANCE = new SensorHistoricDataFactory();

    @Override
    public final HistoricData create(final List readings, final long nodeId, final long gatewayId, final String model, final HistoricData.NodeKind.Column column) {
        return new SensorHistoricData(readings, nodeId, gatewayId, model);
    }
}
