/*
 * Builds MTVV report tables for one node from DynamicRecordsMessage lists, in READINGS or EVENTS
 * mode. The constructor rejects a list whose messages map to more than one distinct value under
 * ValueExtractFunction. getHeaderRow chooses the header layout by mode, and toRow flattens one
 * message's MeasurementSettings records into a single row. getRows ignores the mode and emits one
 * row per record across all messages. getReportName and getFormat report the mode fixed at
 * construction.
 */
package app.export.historic;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import lorawan.message.recordlist.DynamicRecordsMessage;
import app.model.settings.MeasurementSettings;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public
class MtvvExporter extends ReportFormat {

    /**
     * Chooses the headers, row layout and report name. Only READINGS and EVENTS are handled, and
     * any other value makes getHeaderRow and toRow throw.
     */
    public final HistoricReport.ReportMode format;

    /**
     * Every record in these messages is cast to MeasurementSettings when rows are built, so a
     * record of another type throws ClassCastException.
     */
    public final List<DynamicRecordsMessage> messages;

    public final long nodeId;

    public MtvvExporter(final List<DynamicRecordsMessage> messages,
                         final long nodeId, HistoricReport.ReportMode format) {
        super();
        this.nodeId = nodeId;

        // An empty or single-message list always passes, since its distinct count is at most 1.
        boolean sameOutputParams = messages.stream()
                .map(ValueExtractFunction.INSTANCE)
                .distinct()
                .count() <= 1;

        if (!sameOutputParams) {
            throw new LsRuntimeException("Message list has different output parameters type");
        }

        this.format = format;
        this.messages = messages;
    }

    /**
     * Used by getRows on each message time after that time is moved to UTC.
     */
    public final DateTimeFormatter timestampFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");




    @Override
    public String[] getHeaderRow() {

        if (format == HistoricReport.ReportMode.READINGS) {

            final List<String> headers = new ArrayList<>();
            headers.add("Output-Parameter" + "-" + nodeId);
            headers.add("Num-Active-Windows" + "-" + nodeId);
            headers.add("Transmission-Threshold-Law-dB" + "-" + nodeId);
            headers.add("Num-Events-Above-Report-Threshold" + "-" + nodeId);
            headers.add("Num-Events-Above-Below-Threshold" + "-" + nodeId);

            // Five fixed columns plus 9 events of 5 columns each give 50 headers in READINGS mode.
            for (int i = 1; i <= 9; i++) {
                headers.add("Timestamp-Event-" + i + "-" + nodeId);
                headers.add("Num-Windows-Event-" + i + "-" + nodeId);
                headers.add("Max-Law-Axis-X-Event-" + i + "-dB" + "-" + nodeId);
                headers.add("Max-Law-Axis-Y-Event-" + i + "-dB" + "-" + nodeId);
                headers.add("Max-Law-Axis-Z-Event-" + i + "-dB" + "-" + nodeId);
            }

           return headers.toArray(new String[0]);
        }

        else if (format == HistoricReport.ReportMode.EVENTS) {

            // EVENTS mode has five headers with no per-event index.
            final List<String> headers = new ArrayList<>();
            headers.add("Timestamp-Event-" + nodeId);
            headers.add("Num-Windows-Event-" + nodeId);
            headers.add("Max-Law-Axis-X-Event-dB" + "-" + nodeId);
            headers.add("Max-Law-Axis-Y-Event-dB" + "-" + nodeId);
            headers.add("Max-Law-Axis-Z-Event-dB" + "-" + nodeId);

            return headers.toArray(new String[0]);
        }

        // Reached for any mode other than READINGS or EVENTS, including null.
        throw new LsRuntimeException("Invalid format type.");
    }

    @Override
    public List<String[]> getRows() {

        // Each record yields a 6-column row: message time, interval, retries, minValue, maxValue
        // and threshold.
        List<String[]> strings = new ArrayList<>();
        // A single scratch list is reused: it is copied into an array and cleared after each
        // record, so no two rows share storage.
        final List<String> temp = new ArrayList<>();

        for (int i = 0; i < messages.size(); i++) {
            for (int j = 0; j < messages.get(i).records.size(); j++) {
                // The message time repeats on every row produced from that message's records.
                temp.add(timestampFormatter.format(messages.get(i).time.withZoneSameInstant(ZoneOffset.UTC)));
                // interval is read as epoch seconds and printed by ZonedDateTime.toString in UTC.
                temp.add(String.valueOf(ZonedDateTime.ofInstant(Instant.ofEpochSecond(((MeasurementSettings) messages.get(i).records.get(j)).interval), ZoneOffset.UTC)));
                temp.add(String.valueOf(((MeasurementSettings) messages.get(i).records.get(j)).retries));
                temp.add(String.valueOf(((MeasurementSettings) messages.get(i).records.get(j)).minValue));
                temp.add(String.valueOf(((MeasurementSettings) messages.get(i).records.get(j)).maxValue));
                temp.add(String.valueOf(((MeasurementSettings) messages.get(i).records.get(j)).threshold));

                strings.add(temp.toArray(new String[0]));
                temp.clear();
            }
        }

        return strings;
    }

    @Override
    public String getReportName() {
        // Any mode other than READINGS, including null, names the report MTVV-events.
        if (format == HistoricReport.ReportMode.READINGS) {
            return "MTVV-readings";
        }
        else {
            return "MTVV-events";
        }
    }

    @Override
    public HistoricReport.ReportMode getFormat() {
        return format;
    }

    @Override
    public String[] toRow(final DynamicRecordsMessage message) {

        // A READINGS row has five columns taken from the output parameter and the first record,
        // then five more per record; for example, 3 records give 5 + 15 = 20 columns.
        if (format == HistoricReport.ReportMode.READINGS) {

            final List<String> strings = new ArrayList<>();

            // An empty record list yields an empty row rather than failing on get(0).
            if (!message.records.isEmpty()) {
                // Add non-criteria related attributes.
                strings.add(message.outputParameter.getName());
                // channel, weight, slots and timeout come only from the first record.
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(0)).channel));
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(0)).weight));
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(0)).slots));
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(0)).timeout));

                for (int i = 0; i < message.records.size(); i++) {
                    // Add criteria-related attributes.
                    strings.add(String.valueOf(ZonedDateTime.ofInstant(Instant.ofEpochSecond(((MeasurementSettings) message.records.get(i)).interval), ZoneOffset.UTC)));
                    strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).retries));
                    strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).minValue));
                    strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).maxValue));
                    strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).threshold));
                }
            }

            return strings.toArray(new String[0]);
        }

        else if (format == HistoricReport.ReportMode.EVENTS) {

            final List<String> strings = new ArrayList<>();

            // As in READINGS, an empty record list yields an empty row. The row is one leading
            // column plus 3 per record.
            if (!message.records.isEmpty()) {
                // retries is taken only from the first record, even when there are several.
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(0)).retries));
            }

            for (int i = 0; i < message.records.size(); i++) {
                // Add criteria-related attributes.
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).minValue));
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).maxValue));
                strings.add(String.valueOf(((MeasurementSettings) message.records.get(i)).threshold));
            }

            return strings.toArray(new String[0]);
        }

        // Reached for any other mode, including null.
        throw new LsRuntimeException("Invalid format type.");

    }

}
