/*
 * Turns PPV records held in DynamicRecordsMessage lists into string rows in one of two layouts
 * picked by format. EVENTS gives one row per record through getRows. READINGS gives one row per
 * message through toRow. Header names from getHeaderRow end with the channel number. Every record
 * is cast to PpvRecord, so the messages may only hold PpvRecord entries. Timestamps are read as
 * epoch seconds and written as UTC ZonedDateTime strings.
 */
package app.export.historic;

import app.export.historic.HistoricData.NodeKind.Column;
import app.export.historic.HistoricReport.ReportMode;
import app.model.settings.PpvRecord;
import lorawan.message.recordlist.DynamicRecordsMessage;
import com.brivano.ls.lib.exceptions.LsRuntimeException;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class PpvReportFormat extends ReportFormat {

  public final List<DynamicRecordsMessage> messages;
  /**
   * Receives the node id from HistoricReport and is appended to every header name.
   */
  public final long channel;
  public Column format;

  public PpvReportFormat(List<DynamicRecordsMessage> messages, long channel, Column format) {

    this.channel = channel;
    // This repeats HistoricReport's check on the extracted values, so messages is kept only when
    // at most one distinct value is found.
    if (messages.stream().map(ValueExtractFunction.INSTANCE).distinct().count() <= 1) {
      this.format = format;
      this.messages = messages;
    } else {
      throw new LsRuntimeException("Message list has different output parameters type");
    }
  }

  @Override
  public String getReportName() {
    // Any format other than READINGS, null included, is named as events.
    return format == ReportMode.READINGS ? "PPV-readings" : "PPV-events";
  }

  @Override
  public Column getFormat() {
    return format;
  }

  @Override
  public List<String[]> getRows() {

    List<String[]> ret = new ArrayList<>();
    List<String> rowsBuffer = new ArrayList<>();

    // Every record of every message becomes its own 8-cell row: UTC timestamp, numWindows, then
    // peak velocity and frequency for X, Y and Z. For example, two messages holding 3 and 2
    // records give 5 rows.
    for (int msg = 0; msg < messages.size(); msg++) {
      for (int evt = 0; evt < messages.get(msg).records.size(); evt++) {

        rowsBuffer.add(String.valueOf(ZonedDateTime
            .ofInstant(Instant.ofEpochSecond(((PpvRecord) messages.get(msg).records.get(evt)).timestamp),
                ZoneOffset.UTC)));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).numWindows));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).peakVelocityX));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).frequencyX));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).peakVelocityY));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).frequencyY));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).peakVelocityZ));
        rowsBuffer.add(String.valueOf(((PpvRecord) messages.get(msg).records.get(evt)).frequencyZ));
        ret.add(rowsBuffer.toArray(new String[0]));
        // Clearing after the copy lets the one buffer be reused, so each row holds only its own
        // record's values.
        rowsBuffer.clear();
      }
    }
    return ret;
  }

  @Override
  public String[] getHeaderRow() {
    // Formats other than READINGS and EVENTS, null included, raise LsRuntimeException rather than
    // returning a header row.
    if (format == ReportMode.READINGS) {
      return getReadingHeaders(channel);
    } else if (format == ReportMode.EVENTS) {
      return getEventHeaders(channel);
    } else {
      throw new LsRuntimeException("Invalid format type.");
    }
  }

  @Override
  public String[] toRow(DynamicRecordsMessage message) {

    // This uses the same dispatch as getHeaderRow, so a row always follows the layout of the
    // headers built for the same format.
    if (format == ReportMode.READINGS) {
      return getReadingsRecords(message);
    } else if (format == ReportMode.EVENTS) {
      return getEventsRecords(message);
    } else {
      throw new LsRuntimeException("Invalid format type.");
    }
  }

  private String[] getEventsRecords(DynamicRecordsMessage message) {

    List<String> row = new ArrayList<>();
    // numWindows is read once, from the first record; an empty message gives an empty row. Six
    // values are added per record, so 2 records give 1 + 12 = 13 cells.
    if (!message.records.isEmpty()) {
      row.add(String.valueOf(((PpvRecord) message.records.get(0)).numWindows));
    }

    for (int i = 0; i < message.records.size(); i++) {
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityX));
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyX));
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityY));
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyY));
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityZ));
      row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyZ));
    }
    return row.toArray(new String[0]);
  }

  private String[] getReadingsRecords(DynamicRecordsMessage message) {

    List<String> row = new ArrayList<>();

    // The summary cells (output parameter name, active windows, thresholds, event counts) come
    // only from the first record. Each record then adds 8 cells, so 3 records give 5 + 24 = 29
    // cells. An empty message gives an empty row.
    if (!message.records.isEmpty()) {
      row.add(message.outputParameter.getName());
      row.add(String.valueOf(((PpvRecord) message.records.get(0)).activeWindows));
      row.add(String.valueOf(((PpvRecord) message.records.get(0)).transmissionThreshold));
      row.add(String.valueOf(((PpvRecord) message.records.get(0)).eventsAboveReportThreshold));
      row.add(String.valueOf(((PpvRecord) message.records.get(0)).eventsAboveBelowThreshold));

      for (int i = 0; i < message.records.size(); i++) {
        row.add(String.valueOf(ZonedDateTime
            .ofInstant(Instant.ofEpochSecond(((PpvRecord) message.records.get(i)).timestamp),
                ZoneOffset.UTC)));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).numWindows));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityX));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyX));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityY));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyY));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).peakVelocityZ));
        row.add(String.valueOf(((PpvRecord) message.records.get(i)).frequencyZ));
      }
    }
    return row.toArray(new String[0]);
  }

  private String[] getEventHeaders(long channel) {

    List<String> events = new ArrayList<>();

    // Each name ends with the channel; for example, channel 12 gives Num-Windows-Event-12.
    events.add("Num-Windows-Event-" + channel);
    events.add("Particle-PeakVelocity-Axis-X-Event-mm/s-" + channel);
    events.add("Predominant-Frequency-Axis-X-Event-Hz-" + channel);
    events.add("Particle-PeakVelocity-Axis-Y-Event-mm/s-" + channel);
    events.add("Predominant-Frequency-Axis-Y-Event-Hz-" + channel);
    events.add("Particle-PeakVelocity-Axis-Z-Event-mm/s-" + channel);
    events.add("Predominant-Frequency-Axis-Z-Event-Hz-" + channel);

    return events.toArray(new String[0]);
  }

  private String[] getReadingHeaders(long channel) {

    List<String> headers = new ArrayList<>();

    headers.add("Output-Parameter-" + channel);
    headers.add("Num-Active-Windows-" + channel);
    headers.add("Transmission-Threshold-mm/s-" + channel);
    headers.add("Num-Events-Above-Report-Threshold-" + channel);
    headers.add("Num-Events-Above-Below-Threshold-" + channel);

    // A fixed block of 7 events with 8 columns each follows the 5 summary columns, making 61
    // headers whatever the number of records.
    for (int i = 1; i <= 7; i++) {
      headers.add("Timestamp-Event-" + i + "-" + channel);
      headers.add("Num-Windows-Event-" + i + "-" + channel);
      headers.add("Particle-PeakVelocity-Axis-X-Event" + i + "-mm/s-" + channel);
      headers.add("Predominant-Frequency-Axis-X-Event" + i + "-Hz-" + channel);
      headers.add("Particle-PeakVelocity-Axis-Y-Event" + i + "-mm/s-" + channel);
      headers.add("Predominant-Frequency-Axis-Y-Event" + i + "-Hz-" + channel);
      headers.add("Particle-PeakVelocity-Axis-Z-Event" + i + "-mm/s-" + channel);
      headers.add("Predominant-Frequency-Axis-Z-Event" + i + "-Hz-" + channel);
    }
    return headers.toArray(new String[0]);
  }
}
