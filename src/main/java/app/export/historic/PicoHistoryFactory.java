/*
 * Shared stateless factory whose create builds a PicoHistory, which rejects non-Pico model names,
 * from the messages and time window; the column kind argument is not used.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class PicoHistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final PicoHistoryFactory INSTANCE = new PicoHistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new PicoHistory(content, fromTime, toTime, modelName);
    }
}
