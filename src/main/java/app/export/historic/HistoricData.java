package app.export.historic;

import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.TimedMessage;
import lorawan.message.recordlist.DynamicRecordsMessage;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Extract historic data downloaded from a node into a convenient structure for exporting to a specific file format
 */
public abstract class HistoricData<
        T extends TimedMessage> // Base type of the underlying message being exported
{

    // Formatter for absolute date-times
    public static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // CSV escape symbol
    public char escapeChar() {
        return '"';
    }

    // CSV quote symbol
    public char quoteChar() {
        return '"';
    }

    // Extra info
    public final long nodeId;
    public final long gatewayId;
    public final String model;
    public String hwVersion;
    public String fwVersion;

    // Fields
    public final List<T> readings;
    public ZoneId timezone;

    // Dates and times
    public ZonedDateTime downloadTime;

    // Location
    public double latitude;
    public double longitude;

    /**
     * Key/value lines written above the data. Unset fields appear as their defaults: "Undefined",
     * 0.0, and "Z" for UTC.
     */
    public List<String[]> buildIntro() {
        final List<String[]> lines = new ArrayList<>();
        lines.add(new String[]{"Node ID", Long.toString(nodeId)});
        lines.add(new String[]{"Gateway ID", Long.toString(gatewayId)});
        lines.add(new String[]{"Model", model});
        lines.add(new String[]{"Hw version", hwVersion});
        lines.add(new String[]{"Fw version", fwVersion});
        lines.add(new String[]{"Location Lat", Double.toString(latitude)});
        lines.add(new String[]{"Location Lon", Double.toString(longitude)});
        // downloadTime keeps the zone it was created in. Changing timezone afterwards does not
        // re-zone it.
        lines.add(new String[]{"Download time", DATE_TIME_FORMAT.format(downloadTime)});
        lines.add(new String[]{"Timezone", timezone.toString()});
        logger.trace("Generated CSV file intro with content: {}", ArrayUtils.toString(lines));
        return lines;

    }

    /**
     * Constructs the set of headers needed to export the historic data as CSV
     *
     * @return a list of the headers needed to export the historic data as CSV.
     */
    public abstract String[] dataHeaders();

    public String[] buildHeader() {
        // "Date-and-time" is prepended to match the timestamp that formatRow puts first in every
        // row.
        final String[] header = ArrayUtils.addAll(new String[]{"Date-and-time"}, dataHeaders());
        logger.trace("Data headers are {}", ArrayUtils.toString(header));
        return header;
    }

    /**
     * Named after the concrete subclass, because getClass() is evaluated on the actual instance.
     */
    public final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Constructs the set of records needed to export the historic data as CSV
     *
     * @return a set of records needed to export the historic data as CSV
     */
    public List<String[]> buildRows() {
        // sorted() uses natural ordering, so T must be Comparable or this throws
        // ClassCastException. Rows keep the sorted order despite the parallel stream, but
        // formatRow may run on several threads at once.
        return readings
                .parallelStream()
                .sorted()
                .map(this::formatRow)
                .collect(Collectors.toList());
    }

    /**
     * Obtains available data columns from a timed message.
     * This method must only return the columns, excluding the timestamp, as this will be added externally.
     *
     * @param entry the entry to extract columns from.
     * @return the columns in this message.
     */
    public abstract String[] dataColumns(T entry);

    /**
     * The timestamp is shifted to `timezone` while keeping the same instant.
     */
    public String[] formatRow(T reading) {
        return ArrayUtils.addAll(
                new String[]{DATE_TIME_FORMAT.format(reading.getTimestamp().withZoneSameInstant(timezone))},
                dataColumns(reading)
        );
    }

    public String fileFormat() {
        return "csv";
    }

    /**
     * Sets the same defaults as the five-argument constructor. Keep the two in step.
     */
    public HistoricData(List<T> readings, long nodeId, long gatewayId, String model) {
        this.readings = readings;
        this.nodeId = nodeId;
        this.gatewayId = gatewayId;
        this.model = model;

        // Hw/fw version
        hwVersion = "Undefined";
        fwVersion = "Undefined";

        // Set defaults
        timezone = ZoneOffset.UTC;
        downloadTime = ZonedDateTime.now().withZoneSameInstant(timezone);

        latitude = 0d;
        longitude = 0d;
    }

    public abstract String dataType();

    public enum NodeKind {

        DYNAMIC_NODE(
                NodeType.LSG7ACL_BILH_VIB,
                new ArrayList<>(Arrays.asList(HistoricReport.ReportMode.values())),
                DynamicRecordsMessage.class);

        public final NodeType nodeType;
        public final List<Column> channels;
        public final Class<?> sourceClass;

        NodeKind(NodeType type, List<Column> channels, Class<?> clazz) {
            this.nodeType = type;
            this.channels = channels;
            sourceClass = clazz;
        }

        /**
         * Returns null when no kind has this node type, so callers must check for null.
         */
        public static NodeKind forNodeType(NodeType nt) {
            NodeKind[] kinds = values();

            for (int i = 0, count = kinds.length; i < count; ++i) {
                NodeKind kind = kinds[i];
                if (kind.nodeType.equals(nt)) {
                    return kind;
                }
            }

            return null;
        }

        public interface Column {

        }
    }

    public NodeKind.Column meta;

    /**
     * Same defaults as the four-argument constructor, plus the column metadata.
     */
    public HistoricData(List<T> readings, long nodeId, long gatewayId, String model, NodeKind.Column metadata) {
        this.readings = readings;
        this.nodeId = nodeId;
        this.gatewayId = gatewayId;
        this.model = model;

        hwVersion = "Undefined";
        fwVersion = "Undefined";

        timezone = ZoneOffset.UTC;
        downloadTime = ZonedDateTime.now().withZoneSameInstant(timezone);

        latitude = 0d;
        longitude = 0d;

        meta = metadata;
    }
}
