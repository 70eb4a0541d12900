/*
 * Turns a single CoverageEstimate for one node into a CSV report of one header line and one data
 * row. The constructor stores the node id, location and estimate, sets the zone to UTC and
 * captures the current time. headers() returns twelve fixed names. rows() fills them in the same
 * order: time, packet count, session id, node id, latitude, longitude, and a count for each
 * spreading factor from 7 to 12. fileName builds the name from the captured time, so it does not
 * change between calls.
 */
package app.export.historic;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import radio.coverage.CoverageEstimate;

/**
 * Csv writer for a {@link CoverageEstimate}
 */
public class SignalCoverageReport extends ReportBase {

    public static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public long nodeId;
    public double latitude;
    public double longitude;
    public final CoverageEstimate reading;

    public SignalCoverageReport(final long nodeId, final double latitude, final double longitude, final CoverageEstimate reading) {
        this.nodeId = nodeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.reading = reading;

        // zone is public and read again inside rows(), so a caller can change it after
        // construction to shift the displayed time; now stays in the zone it was captured in.
        zone = ZoneOffset.UTC;
        now = ZonedDateTime.now().withZoneSameInstant(zone);
    }
    // Fields
    public ZoneId zone;
    // Dates and times
    public ZonedDateTime now;


    @Override
    public String[] headers() {
        final List<String> headers = new ArrayList<>();
        headers.add("Time");
        headers.add("Token");
        headers.add("NetworkId");
        headers.add("NodeId");
        headers.add("Latitude");
        headers.add("Longitude");

        // These six spreading-factor columns must stay in the same order as the six map lookups in
        // rows().
        headers.add("SF7");
        headers.add("SF8");
        headers.add("SF9");
        headers.add("SF10");
        headers.add("SF11");
        headers.add("SF12");


        final String[] h = new String[headers.size()];
        headers.toArray(h);
        return h;
    }

    @Override
    public String fileName() {
        // The name is the UTC year-month of now in the form yyyy-MM, followed by
        // "-signal-coverage.csv".
        final DateTimeFormatter fileDateTime = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZoneOffset.UTC);
        return String.format(Locale.getDefault(), "%s-%s.%s",
                now.format(fileDateTime),
                "signal-coverage",
                "csv"
        );
    }

    @Override
    public String[] rows() {
        final List<String> values = new ArrayList<>();

        // The reading's timestamp is read as epoch seconds and shown in the current zone.
        values.add(DATE_TIME_FORMAT.format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(reading.timestamp), ZoneOffset.UTC).withZoneSameInstant(zone)));
        // The Token column holds packetCount and the NetworkId column holds sessionId.
        values.add(String.valueOf(reading.packetCount));
        values.add(String.valueOf(reading.sessionId));
        values.add(String.valueOf(nodeId));
        // A coordinate of exactly 0 is treated as unset and written as an empty cell.
        values.add(latitude != 0 ? String.valueOf(latitude) : "");
        values.add(longitude != 0 ? String.valueOf(longitude) : "");

        // A null map still adds six cells, using notApplicableText, so the row keeps its twelve
        // columns.
        if (reading.spreadFactorCounts != null) {
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_7)));
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_8)));
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_9)));
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_10)));
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_11)));
            values.add(formatSpread(reading.spreadFactorCounts.get(CoverageEstimate.SpreadFactor.SPREAD_FACTOR_12)));
        }else{
            for (int i = 0; i < 6; ++i) {
                values.add(notApplicableText);
            }
        }


        final String[] v = new String[values.size()];
        values.toArray(v);
        return v;
    }

    /**
     * A positive count is printed as it is; zero or a negative count becomes notApplicableText.
     */
    public final String formatSpread(Integer spread) {
        return spread > 0 ? String.valueOf(spread) : notApplicableText;
    }
}
