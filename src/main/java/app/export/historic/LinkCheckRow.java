/*
 * Builds one report row describing a link check for a node, with per-spread-factor results from
 * SF7 to SF12. The constructor stamps the row with the current time in UTC, which is used only for
 * the monthly file name. rows reads the time and gateway id from the SF7 report, writes
 * coordinates and, for each of the six spread factors, the sample count or the not-applicable
 * text. headers and rows both produce twelve entries in matching order.
 */
package app.export.historic;

import radio.coverage.CoverageEstimate.SpreadFactor;
import radio.coverage.LinkQualityReport;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

public class LinkCheckRow extends ReportBase {
    /**
     * Row time pattern: year-month-day, then 24-hour time to the second.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Must contain a SPREAD_FACTOR_7 entry before rows is called: rows dereferences that report
     * for the time and gateway columns, so a missing entry throws NullPointerException.
     */
    public final EnumMap<SpreadFactor, LinkQualityReport> spreadFactorReadings;
    public final long token;
    /**
     * Zone used to display the SF7 report time in rows; it starts as UTC and can be reassigned,
     * which changes only the row time, not timestamp.
     */
    public ZoneId zone;

    public ZonedDateTime timestamp;
    public long nodeId;
    public double longitude; //x
    public double latitude;  //y

    public LinkCheckRow(long nodeId, double latitude, double longitude, EnumMap<SpreadFactor, LinkQualityReport> spreadFactorReadings, long token) {
        this.nodeId = nodeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.spreadFactorReadings = spreadFactorReadings;
        this.zone = ZoneOffset.UTC;
        // Creation time converted to UTC; fileName reads only its year and month.
        this.timestamp = ZonedDateTime.now().withZoneSameInstant(zone);
        this.token = token;
    }

    @Override
    public String[] headers() {
        List<String> row = new ArrayList<>();
        row.add("Time");
        row.add("Token");
        row.add("GatewayId");
        row.add("NodeId");

        row.add("Latitude");
        row.add("Longitude");

        row.add("SF7");
        row.add("SF8");
        row.add("SF9");
        row.add("SF10");
        row.add("SF11");
        row.add("SF12");

        // Twelve headers; rows must add values in exactly this order.
        return row.toArray(new String[0]);
    }

    @Override
    public String fileName() {
        // The formatter's UTC zone override converts timestamp to UTC before formatting, so the
        // month comes out in UTC even if timestamp were moved to another zone. The name has the
        // form year-month-link-check.csv.
        DateTimeFormatter dtFmt = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneOffset.UTC);

        return String.format(Locale.getDefault(), "%s-%s.%s",
                timestamp.format(dtFmt),
                "link-check",
                "csv"
        );

    }

    @Override
    public String[] rows() {
        List<String> records = new ArrayList<>();

        // The SF7 report's timestamp is treated as epoch seconds, read as UTC, then shifted to the
        // zone field for display.
        records.add(FORMATTER.format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_7).timestamp), ZoneOffset.UTC)
                .withZoneSameInstant(zone)));

        records.add(String.valueOf(token));


        // The gateway column is the SF7 report's moteId.
        records.add(String.valueOf(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_7).moteId));
        records.add(String.valueOf(nodeId));

        // A coordinate of exactly 0.0 is treated as unset and written as an empty cell, so a real
        // position on the equator or prime meridian also shows blank.
        records.add(latitude != 0.0 ? String.valueOf(latitude) : "");
        records.add(longitude != 0.0 ? String.valueOf(longitude) : "");
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_7)));
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_8)));
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_9)));
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_10)));
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_11)));
        records.add(formatValue(spreadFactorReadings.get(SpreadFactor.SPREAD_FACTOR_12)));

        return records.toArray(new String[0]);
    }


    /**
     * Writes the sample count of a spread-factor report, or the not-applicable text inherited from
     * ReportBase when that spread factor has no entry in the map.
     */
    public final String formatValue(LinkQualityReport report) {
        if (report == null) {
            return notApplicableText;
        } else {
            return String.valueOf(report.sampleCount);
        }
    }

}
