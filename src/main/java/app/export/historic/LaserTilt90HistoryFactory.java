/*
 * Shared stateless factory whose create builds a LaserTilt90History from the messages, time window
 * and model name; the column kind argument is not used.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class LaserTilt90HistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final LaserTilt90HistoryFactory INSTANCE = new LaserTilt90HistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new LaserTilt90History(content, fromTime, toTime, modelName);
    }
}
