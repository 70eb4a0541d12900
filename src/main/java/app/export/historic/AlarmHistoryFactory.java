/*
 * Stateless factory shared through INSTANCE: create wraps the messages, time window and model name
 * in a TempAxesExport and does not use the column kind argument.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class AlarmHistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final AlarmHistoryFactory INSTANCE = new AlarmHistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new TempAxesExport(content, fromTime, toTime, modelName);
    }
}
