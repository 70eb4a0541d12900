/*
 * Shared stateless factory: create builds a LaserHistory from the messages, time window and model
 * name, and does not use the column kind argument.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class Inc360HistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final Inc360HistoryFactory INSTANCE = new Inc360HistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new LaserHistory(content, fromTime, toTime, modelName);
    }
}
