/*
 * Contract for a report layout: it gives a report name, its Column format and a header row. It
 * builds rows either for all of its messages at once or for a single message.
 */
package app.export.historic;

import app.export.historic.HistoricData.NodeKind.Column;
import lorawan.message.recordlist.DynamicRecordsMessage;

import java.util.List;

public abstract class ReportFormat {

  public abstract String getReportName();

  public abstract Column getFormat();

  public abstract List<String[]> getRows();

  public abstract String[] getHeaderRow();

  public abstract String[] toRow(DynamicRecordsMessage message);
}
