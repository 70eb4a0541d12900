/*
 * Converts a stored list of TimedMessage items into an Observable that emits one buildHistoricData
 * result per distinct key, each time it is applied to a Long timestamp. The node, list, zone,
 * coordinates and FirmwareVersion are fixed at construction; only the timestamp changes per call.
 */
package app.node.mapping;

import com.brivano.ls.lib.nodes.BaseNode;

import app.dig.message.TimedMessage;
import app.firmware.upload.FirmwareVersion;

import java.time.ZoneId;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class TimedSourceMapper implements Function {
    public final BaseNode node;
    public final List sources;
    public final ZoneId zone;
    public final double lat;
    public final double lon;
    public final FirmwareVersion options;

    public TimedSourceMapper(BaseNode node, List sources, ZoneId zone, double lat, double lon, FirmwareVersion options) {
        this.node = node;
        this.sources = sources;
        this.zone = zone;
        this.lat = lat;
        this.lon = lon;
        this.options = options;
    }

    @Override
    public final Object apply(Object value) {
        BaseNode node = this.node;
        List source = this.sources;
        ZoneId zone = this.zone;
        double latitude = this.lat;
        double longitude = this.lon;
        FirmwareVersion options = this.options;
        // Every group in one call shares this timestamp; for example, items with keys A, B, A give
        // two results, one for the two A items and one for B.
        Long timestamp = (Long) value;
        // Fails fast with NullPointerException if the stored list is null.
        Objects.requireNonNull(source, "source is null");

        // The sources are grouped by data type (getKey); the incoming timestamp, zone, coordinates,
        // options and the timestamp list go to buildHistoricData.
        return Observable.fromIterable((List<TimedMessage>) source)
                .groupBy(
                        TimedMessage::getKey)
                .flatMapSingle(Observable::toList)
                .map(
                        listOfTimes ->
                                node.buildHistoricData(
                                        timestamp,
                                        zone,
                                        latitude,
                                        longitude,
                                        options,
                                        (List) listOfTimes
                                )
                );
    }
}
