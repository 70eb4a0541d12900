package app.export.historic;

import app.dig.message.TimedMessage;

import java.util.List;

/**
 * Builds an AnalogHistoricReadings and ignores kind.
 */
public final class VwHistoryFactory implements HistoricExportRegistry.ExportFactory {
    public static final VwHistoryFactory INSTANCE = new VwHistoryFactory();

    @Override
    public final HistoricData create(List<TimedMessage> content, long fromTime, long toTime, String modelName, HistoricData.Options.Column kind) {
        return new AnalogHistoricReadings(content, fromTime, toTime, modelName);
    }
}
