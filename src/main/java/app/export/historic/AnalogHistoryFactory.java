/*
 * Shared stateless factory whose create hands the messages, time bounds and model name to
 * AnalogVoltageHistoricData; the raw List cast passes the TimedMessage list through unchecked, and
 * kind is not used.
 */
package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

public final class AnalogHistoryFactory implements ExportFactories.ExportFactory<TimedMessage> {
    public static final AnalogHistoryFactory INSTANCE = new AnalogHistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.NodeKind.Column kind) {
        return new AnalogVoltageHistoricData((List) content, fromTime, toTime, modelName);
    }
}
