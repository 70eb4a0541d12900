/*
 * Builds a historic export for one node model by picking a ReportFormat from the single output
 * parameter its messages share, then routing report name, headers and rows to that formatter. The
 * constructor runs its checks in order: model name, a non-empty list, and one shared extracted
 * value. Only then does it choose MTVV or PPV formatting. buildRows takes the formatter's own
 * rows, except for READINGS, which uses the superclass's buildRows. dataColumns turns a single
 * message into a row through the formatter's toRow.
 */
package app.export.historic;

import app.export.historic.HistoricData.NodeKind.Column;
import app.dig.message.TimedMessage;
import lorawan.message.recordlist.DynamicRecordsMessage;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.NodeType;
import com.brivano.ls.lib.nodes.dynamic.DynamicConfig;

import java.util.List;

public class HistoricReport extends HistoricData {

  public ReportFormat formatter;
  public Column format;
  public DynamicConfig.OutputParameter outputParameter;

  public HistoricReport(List<DynamicRecordsMessage> messages, long nodeId, long receivedAt,
      String modelName, Column format) {
    super(messages, nodeId, receivedAt, modelName, format);

    if (!NodeType.LSG7ACL_BILH_VIB.hasModelName(modelName)) {

      throw new LsRuntimeException(
          "Can't build historic data for " + HistoricReport.class.getSimpleName() + "for node type"
              + modelName + ".");
    }

    if (messages.size() == 0) {
      throw new LsRuntimeException("Empty message list");
    }

    // The values come from ValueExtractFunction. A distinct count of 0 or 1 passes: two messages
    // yielding the same value count 1. Any second distinct value makes the count 2 and throws.
    boolean hasOneTypeRecord =
        messages.stream().map(ValueExtractFunction.INSTANCE).distinct().count() <= 1;
    if (hasOneTypeRecord) {
      // The list is known to be non-empty and uniform here, so the first message stands for all of
      // them.
      outputParameter = messages.get(0).outputParameter;
    } else {
      throw new LsRuntimeException("Message list has different output parameter type");
    }
    this.format = format;

    if (outputParameter != null) {
      switch (outputParameter) {
        case MTVV:
          // The MTVV branch casts format to ReportMode, so the Column passed in must be a
          // ReportMode for that parameter.
          this.formatter = new MtvvExporter(messages, nodeId, (ReportMode) format);
          break;
        case PPV:
          this.formatter = new PpvReportFormat(messages, nodeId, format);
          break;
      }
    }
  }

  @Override
  public String dataType() {
    return formatter.getReportName();
  }

  @Override
  public String[] dataHeaders() {
    return formatter.getHeaderRow();
  }

  @Override
  public List<String[]> buildRows() {

    List<String[]> rows;
    // Any format other than READINGS, EVENTS included, takes the formatter's prebuilt rows.
    if (formatter.getFormat() != ReportMode.READINGS) {
      rows = formatter.getRows();
    } else {
      rows = super.buildRows();
    }

    return rows;
  }

  /**
   * The two Column values the formatters switch on: EVENTS gives one row per record, READINGS
   * gives one row per message.
   */
  public enum ReportMode implements Column {
    EVENTS, READINGS
  }

  @Override
  public String[] dataColumns(TimedMessage message) {

    String[] record;
    DynamicRecordsMessage msg = (DynamicRecordsMessage) message;
    record = formatter.toRow(msg);

    return record;
  }
}
