/*
 * Shared stateless factory whose create passes the message list through an unchecked raw List cast
 * into AnalogHistoricReadings; the column kind argument is not used.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class VwHistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final VwHistoryFactory INSTANCE = new VwHistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new AnalogHistoricReadings((List) content, fromTime, toTime, modelName);
    }
}
