/*
 * A singleton ExportFactory that builds a ModbusHistoricData from the readings, node id, gateway
 * id and model, and ignores the column argument.
 */
package app.export.historic;

import java.util.List;

public final class ModbusHistoricDataFactory implements ExportFactories.ExportFactory {

    public static final ModbusHistoricDataFactory INSTANCE = new ModbusHistoricDataFactory();


    @Override
    public final HistoricData create(List readings, long nodeId, long gatewayId, String model, HistoricData.NodeKind.Column column) {
        return new ModbusHistoricData(readings, nodeId, gatewayId, model);
    }
}
