package app.export.historic;

import java.util.List;

/**
 * A singleton ExportFactory that builds an Inc360AlarmHistory from the readings, node id, gateway
 * id and model; it does not use the column argument.
 */
public final class Inc360AlarmHistoryFactory implements ExportFactories.ExportFactory {

    public static final Inc360AlarmHistoryFactory INSTANCE = new Inc360AlarmHistoryFactory();

    @Override
    public final HistoricData create(final List readings, final long nodeId, final long gatewayId, final String model, final HistoricData.NodeKind.Column column) {
        return new Inc360AlarmHistory(readings, nodeId, gatewayId, model);
    }
}
